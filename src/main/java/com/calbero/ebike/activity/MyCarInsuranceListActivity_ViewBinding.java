/*
 * Connects MyCarInsuranceListActivity's toolbar, list, buy button and refresh layout to the
 * inflated views and routes button clicks to the activity's onClick. unbind nulls those fields and
 * detaches the button listener. A second call throws.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCarInsuranceListActivity_ViewBinding implements Unbinder {
  private MyCarInsuranceListActivity target;

  /**
   * Kept only so unbind can detach the buy button's click listener.
   */
  private View btnBuyInsureView;

  @UiThread
  public MyCarInsuranceListActivity_ViewBinding(MyCarInsuranceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarInsuranceListActivity_ViewBinding(final MyCarInsuranceListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View because it is both assigned to btnBuyInsure and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_buy_insure, "field 'btnBuyInsure' and method 'onClick'");
    target.btnBuyInsure = Utils.castView(view, R.id.btn_buy_insure, "field 'btnBuyInsure'", Button.class);
    btnBuyInsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's no-argument onClick, since only one view is routed to it.
        target.onClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarInsuranceListActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.btnBuyInsure = null;
    target.refreshLayout = null;

    btnBuyInsureView.setOnClickListener(null);
    btnBuyInsureView = null;
  }
}
