/*
 * Finds SelectCityActivity's toolbar, background view, list and commit button in a root view and
 * stores them in the activity's fields. It also sends debounced commit-button clicks to the
 * activity's onClick. unbind nulls those fields and detaches the listener, and throws if it is
 * called again.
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

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View btCommitView;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // The decor view is only a valid root once the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
    // viewBg is kept as a plain View, so no type check or cast is made for it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Throws if bt_commit is missing, and names both the field and the onClick method in the
    // error.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    // Held here so unbind can clear the listener without reading back the activity field it nulls.
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewBg = null;
    target.recyclerView = null;
    target.btCommit = null;

    // Clearing the listener releases the anonymous listener's reference to the activity.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
