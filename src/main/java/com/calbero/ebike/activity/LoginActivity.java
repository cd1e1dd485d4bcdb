/*
 * Signs a user in with a phone number and password. It also links to registration, password reset
 * and two web pages for the user agreement and privacy policy. Login needs both fields filled and
 * the agreement box ticked; the password is then encrypted with RsaUtils and sent in a
 * UserLoginReq. On success it opens MainActivity and stores a "Bearer"-prefixed token, the phone
 * number and the login response as JSON through SpUtil and UserUtil. initData reads the saved
 * phone back to prefill the username field on the next visit.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.toast.ToastUtils;
import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.UserLoginBean;
import com.calbero.ebike.data.request.UserLoginReq;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.RsaUtils;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.util.UserUtil;

public class LoginActivity extends BaseActivity {
	@BindView(R.id.username)
	EditText username;
	@BindView(R.id.password)
	EditText password;
	@BindView(R.id.login)
	Button login;
	@BindView(R.id.loading)
	ProgressBar loading;
	@BindView(R.id.tv_register)
	TextView tvRegister;
	@BindView(R.id.tv_forget_pwd)
	TextView tvForgetPwd;
	@BindView(R.id.iv_control_pwd_visibility)
	TextView controlPwdTextView;
	@BindView(R.id.cb)
	ShapeCheckBox checkBox;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		super.initView();

		// Moves the caret to the end when the field already holds text as the views are set up;
		// initData does the same for a stored phone.
		if (!TextUtils.isEmpty(username.getText().toString().trim())) {
			username.setSelection(username.length());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		super.initData();
		String phone = SpUtil.getString(mActivity, "phone", "");
		if (!TextUtils.isEmpty(phone)) {
			username.setText(phone);
			username.setSelection(phone.length());
		}
	}

	@OnClick({R.id.iv_control_pwd_visibility, R.id.login, R.id.tv_register, R.id.tv_forget_pwd,R.id.tv_xieyi,R.id.tv_private})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_control_pwd_visibility:
				switchPwdEditTextVisibility();
				break;
			case R.id.login:
				String phone = username.getText().toString().trim();
				String pwd = password.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					toast(R.string.input_phone);
					return;
				}

				if (TextUtils.isEmpty(pwd)) {
					toast(R.string.input_pwd);
					return;
				}

				// Checked after the two fields, so an empty field is reported before the agreement
				// prompt.
				if (!checkBox.isChecked()) {
					ToastUtils.show("请阅读并同意用户协议和隐私条款");
					return;
				}

				doLogin(phone, pwd);


				break;
			// Register and forget-password both open RegisterActivity. They differ only in the
			// "type" extra and handle the result the same way.
			case R.id.tv_register: {
				Intent intent = new Intent(this, RegisterActivity.class);
				intent.putExtra("type", "register");
				startActivityForResult(intent, new ActivityCallback() {
					@Override
					public void onActivityResult(int resultCode, Intent data) {
						// Only an OK result with data fills the form. The phone and pwd extras it
						// carries prefill both fields, so the user can log in straight away.
						if (resultCode == RESULT_OK) {

							if (data != null) {
								username.setText(data.getStringExtra("phone"));

								if (!TextUtils.isEmpty(username.getText().toString().trim())) {
									username.setSelection(username.length());
								}

								password.setText(data.getStringExtra("pwd"));
							}


						}
					}
				});

			}
			break;

			case R.id.tv_forget_pwd: {
				Intent intent = new Intent(this, RegisterActivity.class);
				intent.putExtra("type", "forgetPwd");
				startActivityForResult(intent, new ActivityCallback() {
					@Override
					public void onActivityResult(int resultCode, Intent data) {
						if (resultCode == RESULT_OK) {

							if (data != null) {
								username.setText(data.getStringExtra("phone"));

								if (!TextUtils.isEmpty(username.getText().toString().trim())) {
									username.setSelection(username.length());
								}

								password.setText(data.getStringExtra("pwd"));
							}


						}
					}
				});
			}
			break;
			case R.id.tv_xieyi:
			{
				Intent intent = new Intent(this, MyWebViewActivity.class);
				intent.putExtra("KEY_URL", "https://article.vendor.example/service_agreement.html");
				ActivityUtil.jumpPage(this, intent, false);

			}
			break;

			case R.id.tv_private:
			{
				Intent intent = new Intent(this, MyWebViewActivity.class);
				intent.putExtra("KEY_URL", "https://article.vendor.example/privacyPolicy.html");
				ActivityUtil.jumpPage(this, intent, false);
			}
			break;


			default:
				break;

		}

	}


	/**
	 * An exception from encryption or from building the request is caught and shown as a toast
	 * with its message. Errors after subscribing are left to RxRequestCallBack.
	 */
	private void doLogin(final String phone, String pwd) {

		try {
			String encryptedPwd = RsaUtils.encryptByPublicKey(pwd);

			UserLoginReq userLoginReq = new UserLoginReq();
			userLoginReq.setUsername(phone);
			userLoginReq.setPassword(encryptedPwd);

			RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).login(userLoginReq), new RxRequestCallBack<UserLoginBean>(mActivity) {
				@Override
				public void onSuccess(UserLoginBean bean) {
					// MainActivity is opened and this screen finished before the token, phone and
					// profile are written.
					ActivityUtil.jumpPage(LoginActivity.this, MainActivity.class, true);
					// The token is stored with the "Bearer " prefix already added: a token abc is
					// saved as "Bearer abc".
					SpUtil.putString(LoginActivity.this, "token", "Bearer " + bean.getToken());

					SpUtil.putString(mActivity, "phone", phone);

					UserUtil.saveUserLoginJson(LoginActivity.this, JSON.toJSONString(bean));
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
			toast("系统错误-" + e.getMessage());
		}

	}

	/**
	 * Flips the toggle's selected state and swaps the password field between masked and visible
	 * input types. The caret is put back at the end after each change.
	 */
	public void switchPwdEditTextVisibility() {

		boolean isVisibility = controlPwdTextView.isSelected();
		controlPwdTextView.setSelected(!isVisibility);
		// Only TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD counts as masked; any other input
		// type is switched to masked.
		if (password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			password.setSelection(password.getText().length());
		} else {
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			password.setSelection(password.getText().length());

		}
	}


}
