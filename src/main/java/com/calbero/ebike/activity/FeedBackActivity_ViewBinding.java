/*
 * Finds the feedback title and content inputs, the phone input, the toolbar and the confirm button
 * under a root view and assigns them to the activity. The button is wired to the activity's
 * argument-free onClick. The button view is kept so unbind can detach its listener after clearing
 * the fields, and unbind may run only once.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnConfirmView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Defaults the search root to the window's decor view, which needs the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.etFeedBackContent = Utils.findRequiredViewAsType(source, R.id.et_feed_back_content, "field 'etFeedBackContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Debouncing ignores repeat taps until the main thread resets it, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etFeedBackTitle = Utils.findRequiredViewAsType(source, R.id.et_feed_back_title, "field 'etFeedBackTitle'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etFeedBackContent = null;
    target.etPhone = null;
    target.btnConfirm = null;
    target.etFeedBackTitle = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
