/*
 * Binds an OldCarIdentifyActivity to its layout. The constructor finds each required view by id
 * and writes it into the activity's fields. Clicks on the next button are passed to the activity's
 * onClick. That button is the only view with a listener, so it is the one view this object keeps.
 * unbind reverses the binding once, nulling every field and removing that listener.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class OldCarIdentifyActivity_ViewBinding implements Unbinder {
  private OldCarIdentifyActivity target;

  private View btNextView;

  /**
   * Searches the window decor view, so the activity's content view must already be set.
   */
  public OldCarIdentifyActivity_ViewBinding(OldCarIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldCarIdentifyActivity_ViewBinding(final OldCarIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    // Every et field here is bound as a TextView. A lookup throws if the view is missing or is not
    // a TextView.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", TextView.class);
    // The view is fetched untyped first, so the same instance can fill the field, be saved in
    // btNextView and get the listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", TextView.class);
    target.etHjdz = Utils.findRequiredViewAsType(source, R.id.et_hjdz, "field 'etHjdz'", TextView.class);
    target.etXlxdz = Utils.findRequiredViewAsType(source, R.id.et_xlxdz, "field 'etXlxdz'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", TextView.class);
    target.etBylxr = Utils.findRequiredViewAsType(source, R.id.et_bylxr, "field 'etBylxr'", TextView.class);
    target.etBylxdh = Utils.findRequiredViewAsType(source, R.id.et_bylxdh, "field 'etBylxdh'", TextView.class);
  }

  @Override
  public void unbind() {
    OldCarIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etGender = null;
    target.btNext = null;
    target.etSfz = null;
    target.etHjdz = null;
    target.etXlxdz = null;
    target.etTel = null;
    target.etBylxr = null;
    target.etBylxdh = null;

    // The listener is removed through the saved view, because the activity's btNext field was
    // already cleared above.
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
