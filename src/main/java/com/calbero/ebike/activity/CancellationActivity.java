/*
 * Shows the first step of account deletion: the stored phone number is read from preferences and
 * displayed with its middle four digits masked, and the confirm button opens
 * ConfirmCancellationActivity.
 */
package com.calbero.ebike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

@SuppressWarnings("FieldCanBeLocal")
public class CancellationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.cancellation;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("注销账号");
        String phone = SpUtil.getString(mActivity, "phone", "");
        // This keeps the first three characters and everything from index 7 on, and puts four
        // asterisks in place of indexes 3 to 6. For example, 13812345678 becomes 138****5678. The
        // stored value must have at least seven characters for these substring bounds.
        phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        tvAccount.setText("注销账号：" + phone);
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                ActivityUtil.jumpPage(mActivity, ConfirmCancellationActivity.class, false);
                break;
        }
    }
}
