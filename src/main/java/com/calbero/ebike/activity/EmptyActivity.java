/*
 * Shows a blank screen under a toolbar whose title comes from the "home1" string extra of the
 * intent that opened it.
 */
package com.calbero.ebike.activity;

import butterknife.BindView;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class EmptyActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	ToolbarTopView toolbar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_empty;
	}

	@Override
	protected void initView() {
		super.initView();
		// The title is cleared before the extra is read; if the extra is absent, the next call
		// passes null.
		toolbar.setTitleViewText("");
		String title = getIntent().getStringExtra("home1");

		toolbar.setTitleViewText(title);


	}


}
