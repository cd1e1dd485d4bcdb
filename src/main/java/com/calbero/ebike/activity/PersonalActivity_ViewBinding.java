/*
 * Fills a PersonalActivity's round image view, seven text views and toolbar by looking each up by
 * id in a view tree and casting it to its field's type. Only the round image view gets a click
 * listener, which forwards to the activity's onClick with debouncing. unbind clears all nine
 * fields, detaches that listener and refuses a second call.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.RoundImageView;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Kept so unbind can detach the listener even after target.roundImageView has been set to null.
   */
  private View roundImageViewView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Looks views up from the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Both steps report failure with this description: the lookup when the id is absent, and
    // castView when the view is not a RoundImageView.
    view = Utils.findRequiredView(source, R.id.roundImageView, "field 'roundImageView' and method 'onClick'");
    target.roundImageView = Utils.castView(view, R.id.roundImageView, "field 'roundImageView'", RoundImageView.class);
    roundImageViewView = view;
    // The debouncing listener ignores quick repeat taps, so one double tap on the image reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tv_emergencyContact, "field 'tvEmergencyContact'", TextView.class);
    target.tvEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.tv_emergencyPhone, "field 'tvEmergencyPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundImageView = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvIdentity = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvEmergencyContact = null;
    target.tvEmergencyPhone = null;
    target.toolbar = null;

    // The listener is removed before the reference is dropped, so the image view no longer calls
    // into the activity.
    roundImageViewView.setOnClickListener(null);
    roundImageViewView = null;
  }
}
