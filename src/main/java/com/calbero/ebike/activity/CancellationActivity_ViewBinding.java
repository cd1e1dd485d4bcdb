/*
 * Binds CancellationActivity's three view fields to views found under a source view, and sends
 * clicks on the confirm button through a debouncing listener to the activity's onClick. unbind
 * clears the fields and that listener, and it works only once: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View view7f080070;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // A single lookup serves both the button field and the click wiring, so the id must resolve to
    // a view that can be cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // The button is kept here so unbind can detach its listener after the target's fields are
    // nulled.
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the guard above.
    this.target = null;

    target.toolbar = null;
    target.tvAccount = null;
    target.btnConfirm = null;

    view7f080070.setOnClickListener(null);
    view7f080070 = null;
  }
}
