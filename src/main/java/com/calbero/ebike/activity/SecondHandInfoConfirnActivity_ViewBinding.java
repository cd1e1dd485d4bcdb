/*
 * Looks up the confirm page's toolbar, three text views and confirm button in the given root,
 * stores them in the activity's fields, and sends button clicks to the activity's onClick(). Each
 * lookup throws if the ID is missing or the view has another class, so the layout must hold all
 * five views. unbind() may run only once, and afterwards those fields are null again.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class SecondHandInfoConfirnActivity_ViewBinding implements Unbinder {
  private SecondHandInfoConfirnActivity target;

  private View btnConfirmView;

  @UiThread
  public SecondHandInfoConfirnActivity_ViewBinding(SecondHandInfoConfirnActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandInfoConfirnActivity_ViewBinding(final SecondHandInfoConfirnActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdcNo = Utils.findRequiredViewAsType(source, R.id.tv_idcNo, "field 'tvIdcNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandInfoConfirnActivity target = this.target;
    // A second unbind() fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdcNo = null;
    target.btnConfirm = null;

    // The listener is removed through the kept view because the activity field has just been
    // cleared.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
