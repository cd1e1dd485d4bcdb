/*
 * Binds OldCarPhotoActivity's toolbar, two image views and commit button to its layout through
 * ButterKnife, and sends clicks on the image views and the button to the activity's onClick. It
 * follows the same steps as the other binding: a required lookup and a cast for each field, plus a
 * kept handle and a debounced listener for each clickable view. unbind clears them all once, and a
 * second call throws.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class OldCarPhotoActivity_ViewBinding implements Unbinder {
  private OldCarPhotoActivity target;

  private View ivCar1View;
  private View ivCar2View;
  private View btCommitView;

  public OldCarPhotoActivity_ViewBinding(OldCarPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view with any of these ids throws here, naming the field in the
   * message.
   */
  public OldCarPhotoActivity_ViewBinding(final OldCarPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    view = Utils.findRequiredView(source, R.id.iv_car1, "field 'ivCar1' and method 'onClick'");
    target.ivCar1 = Utils.castView(view, R.id.iv_car1, "field 'ivCar1'", ImageView.class);
    ivCar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images and the commit button share this one onClick, so the activity branches on
        // the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car2, "field 'ivCar2' and method 'onClick'");
    target.ivCar2 = Utils.castView(view, R.id.iv_car2, "field 'ivCar2'", ImageView.class);
    ivCar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldCarPhotoActivity target = this.target;
    // The target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivCar1 = null;
    target.ivCar2 = null;
    target.btCommit = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivCar1View.setOnClickListener(null);
    ivCar1View = null;
    ivCar2View.setOnClickListener(null);
    ivCar2View = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
