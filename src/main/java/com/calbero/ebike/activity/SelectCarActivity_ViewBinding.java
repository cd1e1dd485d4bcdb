/*
 * Finds SelectCarActivity's toolbar, list, commit button and refresh layout in a root view and
 * stores them in the activity's fields. It also sends commit-button clicks to the activity's
 * onClick. unbind undoes both steps and may run only once per binding.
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

public class SelectCarActivity_ViewBinding implements Unbinder {
  private SelectCarActivity target;

  private View btCommitView;

  @UiThread
  public SelectCarActivity_ViewBinding(SelectCarActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method that rely on this view.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    // Kept apart from target.btCommit so unbind can still detach the listener after the activity's
    // fields are nulled.
    btCommitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarActivity target = this.target;
    // A second unbind call, or one after bindings were cleared, fails here instead of doing the
    // work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.btCommit = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
