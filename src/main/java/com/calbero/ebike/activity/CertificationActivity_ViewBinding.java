/*
 * Binds the thirteen view fields of CertificationActivity to views found under a source view. No
 * click listeners are attached here, because the activity registers itself as listener in
 * initView. unbind nulls every field and can run only once, since a second call finds target null
 * and throws IllegalStateException.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with an exception
    // that names the field description given here. So every id listed must exist in
    // activity_certification.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.sfz1 = Utils.findRequiredViewAsType(source, R.id.sfz1, "field 'sfz1'", LinearLayout.class);
    target.sfz2 = Utils.findRequiredViewAsType(source, R.id.sfz2, "field 'sfz2'", LinearLayout.class);
    target.ivSfz1 = Utils.findRequiredViewAsType(source, R.id.iv_sfz1, "field 'ivSfz1'", ImageView.class);
    target.ivSfz2 = Utils.findRequiredViewAsType(source, R.id.iv_sfz2, "field 'ivSfz2'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etNowAddress = Utils.findRequiredViewAsType(source, R.id.et_nowAddress, "field 'etNowAddress'", EditText.class);
    target.etEmergencyName = Utils.findRequiredViewAsType(source, R.id.et_emergency_name, "field 'etEmergencyName'", EditText.class);
    target.etEmergencyTel = Utils.findRequiredViewAsType(source, R.id.et_emergency_tel, "field 'etEmergencyTel'", EditText.class);
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call hits the guard above even if
    // nulling were interrupted.
    this.target = null;

    target.toolbar = null;
    target.sfz1 = null;
    target.sfz2 = null;
    target.ivSfz1 = null;
    target.ivSfz2 = null;
    target.etName = null;
    target.etGender = null;
    target.etIdcard = null;
    target.etAddress = null;
    target.etNowAddress = null;
    target.etEmergencyName = null;
    target.etEmergencyTel = null;
    target.btCommit = null;
  }
}
