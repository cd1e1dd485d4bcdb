/*
 * Binds the activity's toolbar from a root view into its field and clears it again on unbind,
 * which throws if called twice.
 */
package com.calbero.ebike.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbero.ebike.R;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class EmptyActivity_ViewBinding implements Unbinder {
  private EmptyActivity target;

  public EmptyActivity_ViewBinding(EmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmptyActivity_ViewBinding(EmptyActivity target, View source) {
    this.target = target;

    // A missing toolbar view, or one of another type, makes the lookup throw rather than leave the
    // field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarTopView.class);
  }

  @Override
  public void unbind() {
    EmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
