/*
 * Wires a LoginActivity's views. Each required view is found by id and cast into the matching
 * activity field. Clicks on six views go through debouncing listeners to the single target.onClick
 * method. The views with ids tv_xieyi and tv_private get only a listener and no activity field, so
 * their references exist only here. unbind nulls the activity fields, removes every listener and
 * drops its own references, and it may be called only once.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.hjq.shape.view.ShapeCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These View references are kept so unbind can still reach the clicked views and detach their
   * listeners after it has nulled the activity fields.
   */
  private View loginView;
  private View tvRegisterView;
  private View tvForgetPwdView;
  private View controlPwdTextViewView;
  private View tvXieyiView;
  private View tvPrivateView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Resolves every view from the window's decor view, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and the method, so that failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the login
    // button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so LoginActivity.onClick has to tell
        // the six sources apart by that view's id.
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_pwd_visibility, "field 'controlPwdTextView' and method 'onClick'");
    target.controlPwdTextView = Utils.castView(view, R.id.iv_control_pwd_visibility, "field 'controlPwdTextView'", TextView.class);
    controlPwdTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", ShapeCheckBox.class);
    // Only a click listener is bound here. LoginActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target was set to null by the first unbind, so a repeated call is rejected here before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.login = null;
    target.loading = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.controlPwdTextView = null;
    target.checkBox = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks into the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    controlPwdTextViewView.setOnClickListener(null);
    controlPwdTextViewView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
  }
}
