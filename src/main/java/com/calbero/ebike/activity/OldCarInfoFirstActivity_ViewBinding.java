/*
 * Binds OldCarInfoFirstActivity's toolbar, button and form fields to the views in its layout
 * through ButterKnife, and sends clicks on the next button and on six TextView fields to the
 * activity's one onClick method. The constructor looks up each required view by id, casts it and
 * stores it in the activity's field. For each clickable view it also keeps the View in a private
 * field of its own, so that unbind can detach that view's listener later. unbind may run once
 * after construction: it clears the activity's fields and the listeners, and a second call throws
 * IllegalStateException.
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

public class OldCarInfoFirstActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards means the bindings are cleared, which is what
   * stops a second unbind.
   */
  private OldCarInfoFirstActivity target;

  /**
   * View handles exist only for views that get a listener, so unbind can still remove each
   * listener after it has nulled the activity's own fields.
   */
  private View btNextView;
  private View etCllxView;
  private View etScrqView;
  private View etClsyxzView;
  private View etZgjgView;
  private View etSsxqView;
  private View etStandardView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity's content view must already be set or the required lookups throw.
   */
  public OldCarInfoFirstActivity_ViewBinding(OldCarInfoFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * quoted text names the field in the message, so dropping or retyping one of these views in the
   * layout fails here at bind time instead of as a later null.
   */
  public OldCarInfoFirstActivity_ViewBinding(final OldCarInfoFirstActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    // A clickable view is found as a plain View first and then cast, so the same reference serves
    // as the typed field, the handle kept for unbind and the owner of the listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run on
    // the main thread, so a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same target.onClick with the clicked view, so
        // the activity has to tell the views apart by their id.
        target.onClick(p0);
      }
    });
    target.etCjh = Utils.findRequiredViewAsType(source, R.id.et_cjh, "field 'etCjh'", EditText.class);
    target.etCphgz = Utils.findRequiredViewAsType(source, R.id.et_cphgz, "field 'etCphgz'", EditText.class);
    target.etZsbh = Utils.findRequiredViewAsType(source, R.id.et_zsbh, "field 'etZsbh'", EditText.class);
    target.etDjbh = Utils.findRequiredViewAsType(source, R.id.et_djbh, "field 'etDjbh'", EditText.class);
    // Unlike the EditText fields around it, etCllx is bound as a TextView and takes clicks;
    // etScrq, etClsyxz, etZgjg, etSsxq and etStandard below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.et_cllx, "field 'etCllx' and method 'onClick'");
    target.etCllx = Utils.castView(view, R.id.et_cllx, "field 'etCllx'", TextView.class);
    etCllxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPp = Utils.findRequiredViewAsType(source, R.id.et_pp, "field 'etPp'", EditText.class);
    target.etScqy = Utils.findRequiredViewAsType(source, R.id.et_scqy, "field 'etScqy'", EditText.class);
    target.etXsqymc = Utils.findRequiredViewAsType(source, R.id.et_xsqymc, "field 'etXsqymc'", EditText.class);
    target.etCsys = Utils.findRequiredViewAsType(source, R.id.et_csys, "field 'etCsys'", EditText.class);
    target.etXhlc = Utils.findRequiredViewAsType(source, R.id.et_xhlc, "field 'etXhlc'", EditText.class);
    target.etZdss = Utils.findRequiredViewAsType(source, R.id.et_zdss, "field 'etZdss'", EditText.class);
    target.etCsc = Utils.findRequiredViewAsType(source, R.id.et_csc, "field 'etCsc'", EditText.class);
    target.etCsk = Utils.findRequiredViewAsType(source, R.id.et_csk, "field 'etCsk'", EditText.class);
    target.etCsg = Utils.findRequiredViewAsType(source, R.id.et_csg, "field 'etCsg'", EditText.class);
    target.etZcz = Utils.findRequiredViewAsType(source, R.id.et_zcz, "field 'etZcz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_scrq, "field 'etScrq' and method 'onClick'");
    target.etScrq = Utils.castView(view, R.id.et_scrq, "field 'etScrq'", TextView.class);
    etScrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGmjg = Utils.findRequiredViewAsType(source, R.id.et_gmjg, "field 'etGmjg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_clsyxz, "field 'etClsyxz' and method 'onClick'");
    target.etClsyxz = Utils.castView(view, R.id.et_clsyxz, "field 'etClsyxz'", TextView.class);
    etClsyxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zgjg, "field 'etZgjg' and method 'onClick'");
    target.etZgjg = Utils.castView(view, R.id.et_zgjg, "field 'etZgjg'", TextView.class);
    etZgjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_ssxq, "field 'etSsxq' and method 'onClick'");
    target.etSsxq = Utils.castView(view, R.id.et_ssxq, "field 'etSsxq'", TextView.class);
    etSsxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTireNumber = Utils.findRequiredViewAsType(source, R.id.et_tireNumber, "field 'etTireNumber'", EditText.class);
    target.etTireSize = Utils.findRequiredViewAsType(source, R.id.et_tireSize, "field 'etTireSize'", EditText.class);
    target.etVehicleModel = Utils.findRequiredViewAsType(source, R.id.et_vehicleModel, "field 'etVehicleModel'", EditText.class);
    target.etWheelbase = Utils.findRequiredViewAsType(source, R.id.et_wheelbase, "field 'etWheelbase'", EditText.class);
    target.etEngineRating = Utils.findRequiredViewAsType(source, R.id.et_engineRating, "field 'etEngineRating'", EditText.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_productName, "field 'etProductName'", EditText.class);
    target.etRatedLoad = Utils.findRequiredViewAsType(source, R.id.et_ratedLoad, "field 'etRatedLoad'", EditText.class);
    // Last of the clickable views; any clickable view added here also needs its own handle field
    // and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.et_standard, "field 'etStandard' and method 'onClick'");
    target.etStandard = Utils.castView(view, R.id.et_standard, "field 'etStandard'", TextView.class);
    etStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing work on the same reference, even though
    // the field is nulled straight away.
    OldCarInfoFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps later code in the activity from reaching views that
    // belong to a torn-down layout.
    target.toolbar = null;
    target.btNext = null;
    target.etCjh = null;
    target.etCphgz = null;
    target.etZsbh = null;
    target.etDjbh = null;
    target.etCllx = null;
    target.etPp = null;
    target.etScqy = null;
    target.etXsqymc = null;
    target.etCsys = null;
    target.etXhlc = null;
    target.etZdss = null;
    target.etCsc = null;
    target.etCsk = null;
    target.etCsg = null;
    target.etZcz = null;
    target.etScrq = null;
    target.etGmjg = null;
    target.etClsyxz = null;
    target.etZgjg = null;
    target.etSsxq = null;
    target.etTireNumber = null;
    target.etTireSize = null;
    target.etVehicleModel = null;
    target.etWheelbase = null;
    target.etEngineRating = null;
    target.etProductName = null;
    target.etRatedLoad = null;
    target.etStandard = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it; the handle is nulled after its listener is removed.
    btNextView.setOnClickListener(null);
    btNextView = null;
    etCllxView.setOnClickListener(null);
    etCllxView = null;
    etScrqView.setOnClickListener(null);
    etScrqView = null;
    etClsyxzView.setOnClickListener(null);
    etClsyxzView = null;
    etZgjgView.setOnClickListener(null);
    etZgjgView = null;
    etSsxqView.setOnClickListener(null);
    etSsxqView = null;
    etStandardView.setOnClickListener(null);
    etStandardView = null;
  }
}
