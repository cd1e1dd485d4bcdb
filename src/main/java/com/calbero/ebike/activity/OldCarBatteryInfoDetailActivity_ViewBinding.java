/*
 * Connects an OldCarBatteryInfoDetailActivity to its layout. The constructor finds each required
 * view by id and stores it in the activity's fields. Clicks on the save button and on the etScrq
 * view both go to the activity's single onClick method. Those two clickable views are also kept
 * here so unbind can detach their listeners. unbind works only once, clearing the activity's view
 * fields and both listeners.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class OldCarBatteryInfoDetailActivity_ViewBinding implements Unbinder {
  private OldCarBatteryInfoDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the activity's own fields are nulled.
   */
  private View btSaveView;
  private View etScrqView;

  /**
   * The window decor view is the search root, so the activity's layout must already be set when
   * this runs.
   */
  public OldCarBatteryInfoDetailActivity_ViewBinding(OldCarBatteryInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldCarBatteryInfoDetailActivity_ViewBinding(final OldCarBatteryInfoDetailActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the field, if the id is absent or the view has the wrong type, so
    // binding stops at the first mismatch.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.etDclx = Utils.findRequiredViewAsType(source, R.id.et_dclx, "field 'etDclx'", EditText.class);
    target.etDcdy = Utils.findRequiredViewAsType(source, R.id.et_dcdy, "field 'etDcdy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    // The activity tells the clicked view apart by the View it receives, because both listeners
    // call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDcrl = Utils.findRequiredViewAsType(source, R.id.et_dcrl, "field 'etDcrl'", EditText.class);
    target.etPp = Utils.findRequiredViewAsType(source, R.id.et_pp, "field 'etPp'", EditText.class);
    target.etDcxh = Utils.findRequiredViewAsType(source, R.id.et_dcxh, "field 'etDcxh'", EditText.class);
    target.etDcxlh = Utils.findRequiredViewAsType(source, R.id.et_dcxlh, "field 'etDcxlh'", EditText.class);
    target.etSccj = Utils.findRequiredViewAsType(source, R.id.et_sccj, "field 'etSccj'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_scrq, "field 'etScrq' and method 'onClick'");
    target.etScrq = Utils.castView(view, R.id.et_scrq, "field 'etScrq'", TextView.class);
    etScrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OldCarBatteryInfoDetailActivity target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etDclx = null;
    target.etDcdy = null;
    target.btSave = null;
    target.etDcrl = null;
    target.etPp = null;
    target.etDcxh = null;
    target.etDcxlh = null;
    target.etSccj = null;
    target.etScrq = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
    etScrqView.setOnClickListener(null);
    etScrqView = null;
  }
}
