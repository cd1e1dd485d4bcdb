/*
 * Finds the toolbar, phone label, confirm button, countdown view and code input under a root view
 * and stores them in the activity's fields. Clicks on both the button and the countdown view go to
 * the activity's single onClick. unbind then clears those fields and detaches both listeners, and
 * may run only once.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.CountdownView;
import com.calbero.ebike.view.RegexEditText;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class ConfirmCancellationActivity_ViewBinding implements Unbinder {
  private ConfirmCancellationActivity target;

  private View btnConfirmView;

  private View cvCodeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ConfirmCancellationActivity_ViewBinding(ConfirmCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCancellationActivity_ViewBinding(final ConfirmCancellationActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores repeat clicks until the main thread resets it, and passing
    // the view lets onClick tell the button from the countdown view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_code, "field 'cv_code' and method 'onClick'");
    target.cv_code = Utils.castView(view, R.id.cv_code, "field 'cv_code'", CountdownView.class);
    cvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", RegexEditText.class);
  }

  @Override
  public void unbind() {
    ConfirmCancellationActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPhone = null;
    target.btnConfirm = null;
    target.cv_code = null;
    target.etCode = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    cvCodeView.setOnClickListener(null);
    cvCodeView = null;
  }
}
