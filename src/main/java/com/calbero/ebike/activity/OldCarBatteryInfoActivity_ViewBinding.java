/*
 * Connects OldCarBatteryInfoActivity's annotated fields to views in its layout and routes the two
 * button clicks to its onClick. The constructor looks up each required view by id and casts it,
 * and it wires click listeners to the add and next buttons. unbind reverses all of this once.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class OldCarBatteryInfoActivity_ViewBinding implements Unbinder {
  private OldCarBatteryInfoActivity target;

  /**
   * The buttons are kept here so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View viewBtAdd;

  private View viewBtNext;

  public OldCarBatteryInfoActivity_ViewBinding(OldCarBatteryInfoActivity target) {
    // Binding without an explicit root searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OldCarBatteryInfoActivity_ViewBinding(final OldCarBatteryInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    viewBtAdd = view;
    // The debouncing listener filters rapid repeat taps before calling the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OldCarBatteryInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btAdd = null;
    target.btNext = null;
    target.recyclerView = null;

    viewBtAdd.setOnClickListener(null);
    viewBtAdd = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
  }
}
