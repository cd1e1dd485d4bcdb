/*
 * Assigns a MainActivity's pager and its three tab labels from a view tree. Clicks on each label
 * go through debouncing listeners to the activity's onClick. The label views are also kept here so
 * unbind can remove their listeners. unbind clears the activity's fields, detaches the listeners
 * and may run only once.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held apart from the activity fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View tvHomeView;
  private View tvServiceView;
  private View tvMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a ViewPager. The quoted
    // field name ends up in that failure message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a label leads to a
    // single selectTab call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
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
    MainActivity target = this.target;
    // target is null after the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvHome = null;
    target.tvService = null;
    target.tvMine = null;

    // Removing the listeners stops the label views from keeping a path back to the activity after
    // unbind.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
  }
}
