/*
 * Collects a feedback title, body and phone number, checks them in order, and posts them as a
 * SuggestReq through the API service's suggestions call. Each failed check focuses the field at
 * fault, shows a toast and stops, so a tap reports only the first problem. The request is tied to
 * the activity through RxUtil. On success the screen thanks the user, closes and hides the soft
 * keyboard.
 */
package com.calbero.ebike.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.request.SuggestReq;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.HyTextUtils;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class FeedBackActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	ToolbarTopView toolbar;
	@BindView(R.id.et_feed_back_content)
	EditText etFeedBackContent;
	@BindView(R.id.et_feed_back_title)
	EditText etFeedBackTitle;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.btn_confirm)
	Button btnConfirm;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initView() {
		super.initView();
		toolbar.setTitleViewText("意见反馈");
	}

	/**
	 * The checks run title, content, content length, phone presence, then phone format. Every
	 * value is trimmed first, so input made only of spaces counts as empty.
	 */
	@OnClick(R.id.btn_confirm)
	public void onClick() {
		String title = etFeedBackTitle.getText().toString().trim();
		String content = etFeedBackContent.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();

		if (TextUtils.isEmpty(title)) {
			etFeedBackTitle.requestFocus();
			toast("标题不能为空");
			return;
		}

		if (TextUtils.isEmpty(content)) {
			etFeedBackContent.requestFocus();
			toast("请输入您的意见和建议");
			return;
		}

		// Counts characters of the trimmed text, so "abcd" (4) is rejected and five Chinese
		// characters pass.
		if (content.length() < 5) {
			etFeedBackContent.requestFocus();
			toast("您的意见和建议不少于5个字");
			return;
		}


		if (TextUtils.isEmpty(phone)) {
			etPhone.requestFocus();
			toast("手机号不能为空");
			return;
		}

		if(!HyTextUtils.isMobileNO(phone)){
			etPhone.requestFocus();
			toast("手机号格式错误");
			return;
		}


		// Only reached once every check above has passed.
		SuggestReq req = new SuggestReq(title, phone, content);
		RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).suggestions(req), new RxRequestCallBack<Object>(mActivity) {
			@Override
			public void onSuccess(Object bean) {
				toast("感谢您的反馈");
				finish();
			}
		});
	}

	/**
	 * Hides the keyboard after finishing so it does not stay on screen once the activity closes
	 * after a successful send.
	 */
	@Override
	public void finish() {
		super.finish();
		hideSoftKeyboard();
	}
}
