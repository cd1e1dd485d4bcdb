/*
 * Binds the home fragment's views by ID from the given root into its fields and sends clicks on
 * five of them to the fragment's onClick(View), which receives the clicked view so it can branch
 * on its ID. Every lookup throws if the ID is missing or, for typed lookups, if the view has
 * another class, so the layout must hold all these views. The clicked views are also kept here so
 * unbind() can remove their listeners after the fragment fields are cleared.
 */
package com.calbero.ebike.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind() can detach their click listeners, since the fragment fields are nulled
   * first and can't be used for that.
   */
  private View info1View;
  private View tvDetailView;
  private View tvInfoMoreView;
  private View tvPolicyMoreView;
  private View info2View;

  /**
   * The root must be the fragment's inflated layout; lookups search only below it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ivIconPolicies = Utils.findRequiredViewAsType(source, R.id.iv_icon_policies, "field 'ivIconPolicies'", ImageView.class);
    target.tvTitlePolicies = Utils.findRequiredViewAsType(source, R.id.tv_title_policies, "field 'tvTitlePolicies'", TextView.class);
    target.tvTimePolicies = Utils.findRequiredViewAsType(source, R.id.tv_time_policies, "field 'tvTimePolicies'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // findRequiredView fetches the view untyped so it can serve as the click source and, after
    // castView checks its class, as the field.
    view = Utils.findRequiredView(source, R.id.info_1, "field 'info_1' and method 'onClick'");
    target.info_1 = Utils.castView(view, R.id.info_1, "field 'info_1'", LinearLayout.class);
    info1View = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted
    // re-enable runs on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields and click views are bound in lookup order; if several IDs were missing, the first one
    // reached here is the one reported.
    target.info_no_data = Utils.findRequiredViewAsType(source, R.id.info_no_data, "field 'info_no_data'", TextView.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCarMore = Utils.findRequiredViewAsType(source, R.id.tv_car_more, "field 'tvCarMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info_more, "field 'tvInfoMore' and method 'onClick'");
    target.tvInfoMore = Utils.castView(view, R.id.tv_info_more, "field 'tvInfoMore'", TextView.class);
    tvInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy_more, "field 'tvPolicyMore' and method 'onClick'");
    target.tvPolicyMore = Utils.castView(view, R.id.tv_policy_more, "field 'tvPolicyMore'", TextView.class);
    tvPolicyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // info_2 has no field; it is looked up only to attach the click handler, so the fragment
    // cannot reach it through this binding.
    view = Utils.findRequiredView(source, R.id.info_2, "method 'onClick'");
    info2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind() a second time fails here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be released while the fragment instance lives on;
    // code touching them after unbind() gets null.
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_time = null;
    target.ivIconPolicies = null;
    target.tvTitlePolicies = null;
    target.tvTimePolicies = null;
    target.toolbar = null;
    target.banner = null;
    target.recyclerView = null;
    target.llNodata = null;
    target.info_1 = null;
    target.info_no_data = null;
    target.llCarInfo = null;
    target.llContent = null;
    target.tvVehicleNumber = null;
    target.ivCar = null;
    target.tvDes = null;
    target.tvDetail = null;
    target.refreshLayout = null;
    target.tvCarMore = null;
    target.tvInfoMore = null;
    target.tvPolicyMore = null;

    // Each kept view loses its listener, which held the fragment, and then the reference itself is
    // dropped.
    info1View.setOnClickListener(null);
    info1View = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvInfoMoreView.setOnClickListener(null);
    tvInfoMoreView = null;
    tvPolicyMoreView.setOnClickListener(null);
    tvPolicyMoreView = null;
    info2View.setOnClickListener(null);
    info2View = null;
  }
}
