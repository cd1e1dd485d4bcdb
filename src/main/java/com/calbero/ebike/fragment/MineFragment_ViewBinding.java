/*
 * Binds the profile tab's toolbar into its field and hooks six entries, by ID, to the fragment's
 * onClick(View), which branches on the clicked view's ID. Only the toolbar is stored on the
 * fragment; the six entries are kept here only so unbind() can remove their listeners. A missing
 * ID makes the constructor throw.
 */
package com.calbero.ebike.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View tvPersonalView;
  private View tvCertificationView;
  private View tvCityView;
  private View tvFeedbackView;
  private View tvCancellationView;
  private View tvLogoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    // The description names only the method because no field receives this view; it appears in the
    // exception if the ID is absent.
    view = Utils.findRequiredView(source, R.id.tv_personal, "method 'onClick'");
    tvPersonalView = view;
    // Each entry gets its own debouncing listener, but they share one suppression, so quick taps
    // on two entries trigger only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "method 'onClick'");
    tvCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onClick'");
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onClick'");
    tvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A null target marks a completed unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing listeners drops the anonymous classes' hold on the fragment.
    tvPersonalView.setOnClickListener(null);
    tvPersonalView = null;
    tvCertificationView.setOnClickListener(null);
    tvCertificationView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvCancellationView.setOnClickListener(null);
    tvCancellationView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
