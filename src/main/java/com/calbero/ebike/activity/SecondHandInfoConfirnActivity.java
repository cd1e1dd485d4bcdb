/*
 * Shows the receiving customer's name, phone and id number, all passed in as extras. After a
 * confirmation dialog it submits a Transfer of the vehicle in the "oid" extra to the customer in
 * the "id" extra. On success it closes SelectCarActivity through AppManager and then finishes
 * itself.
 */
package com.calbero.ebike.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.common.AppManager;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.request.Transfer;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 二手车过户信息确认
 */
public class SecondHandInfoConfirnActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_idcNo)
    TextView tvIdcNo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Kept so the confirmation dialog can include the name in its message.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_hand_info_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("信息确认");
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        tvPhone.setText(getIntent().getStringExtra("phone"));
        tvIdcNo.setText(getIntent().getStringExtra("idcNo"));
    }

    @OnClick({R.id.btn_confirm})
    public void onClick() {
        // Nothing is sent until the user confirms. Dismissing the dialog leaves everything
        // unchanged.
        new XPopup.Builder(this).asConfirm("提示", "确认将车辆转让给" + name + "？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Transfer transfer = new Transfer();
                // The extras are read when the user confirms, not in initView.
                transfer.setVehicleId(getIntent().getStringExtra("oid"));
                // The "id" extra must have been stored as an Integer: any other Serializable type
                // makes this cast throw ClassCastException, and a missing extra gives null.
                transfer.setCustomerId((Integer) getIntent().getSerializableExtra("id"));
                RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class).transfer(transfer), new RxRequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result) {
                        toast("转让成功");
                        // Closes the SelectCarActivity instance first, then finishes this screen.
                        AppManager.getInstance().finishActivity(SelectCarActivity.class);
                        finish();
                    }
                });
            }
        }).show();
    }
}
