/*
 * Binds an OldCarReviewActivity's toolbar, expandable list and next button to views in a source
 * view, and sends debounced button clicks to the activity's onClick. The constructor does every
 * lookup and wiring; unbind undoes them once.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class OldCarReviewActivity_ViewBinding implements Unbinder {
  private OldCarReviewActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's btNext field is cleared.
   */
  private View btNextView;

  public OldCarReviewActivity_ViewBinding(OldCarReviewActivity target) {
    // Searching from the decor view lets any view in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public OldCarReviewActivity_ViewBinding(final OldCarReviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandableListView'", ExpandableListView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OldCarReviewActivity target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.expandableListView = null;
    target.btNext = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
