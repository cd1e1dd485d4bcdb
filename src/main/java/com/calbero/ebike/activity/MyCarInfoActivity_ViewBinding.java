/*
 * Connects MyCarInfoActivity's annotated fields and its onClick method to views in the inflated
 * layout. The constructor looks up each view by id, assigns it to the activity's field, and
 * registers click listeners that forward to target.onClick. unbind reverses this. It nulls the
 * fields and removes the listeners, and it may run only once per binding.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class MyCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second unbind.
   */
  private MyCarInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener that refers to the activity.
   */
  private View tvPolicyNoView;
  private View tvBatterysView;
  /**
   * The copy view has no field in the activity, so this reference is the only handle used to
   * detach its listener.
   */
  private View tvCopyView;

  @UiThread
  public MyCarInfoActivity_ViewBinding(MyCarInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarInfoActivity_ViewBinding(final MyCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view is not of the
    // stated type, so layout and fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicleModel, "field 'tvVehicleModel'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvVehicleSerial = Utils.findRequiredViewAsType(source, R.id.tv_vehicleSerial, "field 'tvVehicleSerial'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_registerDate, "field 'tvRegisterDate'", TextView.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    target.tvVehiclePrice = Utils.findRequiredViewAsType(source, R.id.tv_vehiclePrice, "field 'tvVehiclePrice'", TextView.class);
    // Looked up as a plain View first because the same view both fills tvPolicyNo and gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_policyNo, "field 'tvPolicyNo' and method 'onClick'");
    target.tvPolicyNo = Utils.castView(view, R.id.tv_policyNo, "field 'tvPolicyNo'", TextView.class);
    tvPolicyNoView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so onClick is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on its id can pick the branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batterys, "field 'tvBatterys' and method 'onClick'");
    target.tvBatterys = Utils.castView(view, R.id.tv_batterys, "field 'tvBatterys'", TextView.class);
    tvBatterysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no tvCopy field.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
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
    MyCarInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity even if a
    // later step fails.
    this.target = null;

    target.toolbar = null;
    target.tvBrand = null;
    target.tvVehicleModel = null;
    target.tvSize = null;
    target.tvColor = null;
    target.tvWeight = null;
    target.tvVehicleSerial = null;
    target.tvManufacturer = null;
    target.tvRegisterDate = null;
    target.tvVehicleNumber = null;
    target.tvVehiclePrice = null;
    target.tvPolicyNo = null;
    target.tvBatterys = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    tvPolicyNoView.setOnClickListener(null);
    tvPolicyNoView = null;
    tvBatterysView.setOnClickListener(null);
    tvBatterysView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
