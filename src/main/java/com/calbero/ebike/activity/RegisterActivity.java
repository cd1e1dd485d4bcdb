/*
 * Runs both the registration flow and the forgot-password flow on one screen; the "type" extra
 * picks the mode. The user first requests an SMS code, and its successful send supplies a uuid. In
 * registration mode the user also picks a city in SelectCityActivity, which supplies cityKey.
 * submit validates the input, encrypts the password with RsaUtils and sends a RegiseterReq to
 * register or forgetPassword. On success it returns the phone and the password to the caller with
 * RESULT_OK.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.SendMsg;
import com.calbero.ebike.data.request.RegiseterReq;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.RsaUtils;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.CountdownView;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

/**
 * 注册 / 忘记密码
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cv_code)
    CountdownView cvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * True only when the "type" extra equals "register". Any other or missing value selects
     * forgot-password mode.
     */
    private boolean isRegister;
    /**
     * Set only by a successful code send. submit refuses to continue while it is empty, so a code
     * must be requested before submitting.
     */
    private String uuid;
    /**
     * Set from the city picker's result. Required only in registration mode; otherwise it is sent
     * as-is, possibly null.
     */
    private String cityKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        isRegister = "register".equals(getIntent().getStringExtra("type"));
        toolbar.setTitleViewText(isRegister ? "注册" : "忘记密码");
        llCity.setVisibility(isRegister ? View.VISIBLE : View.GONE);
        btnCommit.setText(isRegister ? "注册" : "确定");
    }

    @OnClick({R.id.cv_code, R.id.ll_city, R.id.btn_commit})
    public void onClick(View view) {
        // Trimmed, so leading and trailing spaces do not count toward the length of 11 checked
        // below.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.cv_code:
                // Only the length is checked, not the characters. The countdown view is reset
                // before returning, just as it is after a failed send in reqMsg.
                if (phone.length() != 11) {
                    cvCode.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                // The code type sent with the request follows the screen's mode.
                reqMsg(phone, isRegister ? "REGISTER" : "FORGET_PASSWORD");
                break;
            case R.id.ll_city:
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("is_register", true);
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A cancelled result or missing data leaves the earlier city text and
                        // cityKey unchanged.
                        if (resultCode == RESULT_OK && data != null) {
                            tvCity.setText(data.getStringExtra("city"));
                            cityKey = data.getStringExtra("cityKey");
                        }
                    }
                });
                break;
            case R.id.btn_commit:
                submit(phone);
                break;
        }
    }

    private void reqMsg(String phone, String type) {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).sendMsg(phone, type), new RxRequestCallBack<SendMsg>(mActivity) {
            @Override
            public void onSuccess(SendMsg result) {
                // On a response with success false, the countdown is reset and any uuid from an
                // earlier successful send is kept.
                if (result.isSuccess()) {
                    toast(R.string.common_code_send_hint);
                    uuid = result.getUuid();
                } else {
                    toast(R.string.common_code_send_fail);
                    cvCode.resetState();
                }
            }
        });
    }

    private void submit(String phone) {
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Checks run in this order and stop at the first failure, so only one toast shows. For
        // example, a valid phone and code typed without ever requesting a code gives the
        // invalid-code toast.
        if (phone.length() != 11) {
            toast(R.string.common_phone_input_error);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            toast("验证码无效");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.input_pwd);
            return;
        }
        // Length is counted after trimming, so " 12345 " counts as 5 characters and fails.
        if (pwd.length() < 6) {
            toast("密码长度不能少于6位");
            return;
        }
        if (isRegister && TextUtils.isEmpty(cityKey)) {
            toast("请选择城市");
            return;
        }
        // The try covers building the request, including encryptByPublicKey. An exception thrown
        // there is shown as a toast with its message.
        try {
            RegiseterReq req = new RegiseterReq();
            req.setUsername(phone);
            // Only the password is encrypted. The code, uuid and cityKey are sent as entered.
            req.setPassword(RsaUtils.encryptByPublicKey(pwd));
            req.setCode(code);
            req.setUuid(uuid);
            req.setCityKey(cityKey);
            API api = HttpClient.getService(API.class);
            // One request object serves both endpoints; isRegister chooses which one receives it.
            RxUtil.getInstance().addActivitySubscribe(this, isRegister ? api.register(req) : api.forgetPassword(req), new RxRequestCallBack<Object>(mActivity) {
                @Override
                public void onSuccess(Object result) {
                    toast(isRegister ? "注册成功" : "密码修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    // The unencrypted password goes back to the caller together with the phone
                    // number.
                    intent.putExtra("pwd", pwd);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toast("系统错误-" + e.getMessage());
        }
    }
}
