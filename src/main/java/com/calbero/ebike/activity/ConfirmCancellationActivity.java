/*
 * Performs the second step of account deletion. It masks and shows the stored phone number and
 * requests an SMS code of type "CANCELLATION" when the countdown view is tapped. It keeps the uuid
 * returned by a successful send. Confirm posts the phone, the typed code and that uuid to the
 * cancellation endpoint; on success it finishes all activities through AppManager and then logs
 * the user out. Confirming needs a prior successful code request, because uuid is set only then.
 */
package com.calbero.ebike.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.common.AppManager;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.SendMsg;
import com.calbero.ebike.data.request.Cancellation;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.util.UserUtil;
import com.calbero.ebike.view.CountdownView;
import com.calbero.ebike.view.RegexEditText;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

@SuppressWarnings("FieldCanBeLocal")
public class ConfirmCancellationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    RegexEditText etCode;
    @BindView(R.id.cv_code)
    CountdownView cv_code;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private String phone;
    /**
     * Null until reqMsg succeeds; each later successful send replaces it with the newest value.
     */
    private String uuid;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_cancellation;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("注销账号");
        phone = SpUtil.getString(mActivity, "phone", "");
        // The same masking as the previous screen: 13812345678 shows as 138****5678. The number
        // must have at least seven characters.
        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        tvPhone.setText("注销账号：" + maskedPhone);
    }

    @OnClick({R.id.btn_confirm, R.id.cv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_code:
                // Only an eleven-character number triggers a send. Otherwise the countdown view's
                // state is reset so it can be tapped again.
                if (phone.length() != 11) {
                    cv_code.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                reqMsg(phone, "CANCELLATION");
                break;
            case R.id.btn_confirm:
                Cancellation cancellation = new Cancellation();
                cancellation.setPhone(phone);
                cancellation.setCode(etCode.getText().toString().trim());
                // uuid is checked here, but the typed code is sent as entered, even when empty.
                if(TextUtils.isEmpty(uuid)){
                    toast("验证码无效");
                    return;
                }
                cancellation.setUuid(uuid);
                RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).cancellation(cancellation), new RxRequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("账号注销成功");
                        // All activities are finished first, and only then is the user logged out
                        // with this activity as context.
                        AppManager.getInstance().finishAllActivity();
                        UserUtil.logout(mActivity);
                    }
                });
                break;
        }
    }


    private void reqMsg(String phone, String type) {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).sendMsg(phone, type), new RxRequestCallBack<SendMsg>(mActivity) {
            @Override
            public void onSuccess(SendMsg result) {
                // When the server reports failure, the countdown is reset so the user can request
                // a new code.
                if (result.isSuccess()) {
                    toast(R.string.common_code_send_hint);
                    uuid = result.getUuid();
                } else {
                    toast(R.string.common_code_send_fail);
                    cv_code.resetState();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The soft keyboard is hidden as part of every finish, including the one triggered by
        // finishAllActivity.
        hideSoftKeyboard();
    }

}
