/*
 * Shows one vehicle's details, which the caller passes in the launching Intent as a serialized
 * MyCarInfo under "datas", together with the vehicle id under "id". getLayoutId supplies the
 * layout and initView sets the toolbar title. initData reads both extras and copies the vehicle
 * fields into the bound TextViews. onClick then uses that state: the copy label and the
 * policy-number field copy the displayed policy number to the clipboard, and the battery entry
 * opens BatterysActivity with the stored id.
 */
package com.calbero.ebike.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.bean.MyCarInfo;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

/**
 * 车辆信息 Activity
 */
public class MyCarInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_vehicleModel)
    TextView tvVehicleModel;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_vehicleSerial)
    TextView tvVehicleSerial;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_registerDate)
    TextView tvRegisterDate;
    @BindView(R.id.tv_vehicleNumber)
    TextView tvVehicleNumber;
    @BindView(R.id.tv_vehiclePrice)
    TextView tvVehiclePrice;
    @BindView(R.id.tv_policyNo)
    TextView tvPolicyNo;
    @BindView(R.id.tv_batterys)
    TextView tvBatterys;

    /**
     * Vehicle id read from the Intent in initData, kept so the battery screen can be opened later
     * with the same id.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car_info;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("车辆信息");
    }

    @Override
    protected void initData() {
        super.initData();
        // The id is stored separately because MyCarInfo is used here only to fill the labels.
        id = getIntent().getStringExtra("id");
        MyCarInfo myCarInfo = (MyCarInfo) getIntent().getSerializableExtra("datas");
        tvBrand.setText(myCarInfo.getBrand());
        tvVehicleModel.setText(myCarInfo.getVehicleModel());
        // Joins the three dimensions into one label, e.g. length 180, width 60, height 110 gives
        // "180 cm * 60 cm * 110 cm".
        tvSize.setText(myCarInfo.getLength() + " cm" + " * " + myCarInfo.getWidth() + " cm" + " * " + myCarInfo.getHeight() + " cm");
        tvColor.setText(myCarInfo.getColor());
        tvWeight.setText(myCarInfo.getWeight() + "");
        tvVehicleSerial.setText(myCarInfo.getVehicleSerial());
        tvManufacturer.setText(myCarInfo.getManufacturer());
        tvRegisterDate.setText(myCarInfo.getRegisterDate());
        tvVehicleNumber.setText(myCarInfo.getVehicleNumber());
        // Only the first insurance entry's policy number is shown; with an empty list the field
        // keeps its layout text, which onClick treats as having no policy.
        if (myCarInfo.getInsuranceList().size() > 0) {
            tvPolicyNo.setText(myCarInfo.getInsuranceList().get(0).getPolicyNo());
        }
        tvVehiclePrice.setText(myCarInfo.getVehiclePrice());
    }

    @OnClick({R.id.tv_copy, R.id.tv_policyNo, R.id.tv_batterys})
    public void onClick(View view) {
        // tv_copy falls through to tv_policyNo, so both views run the same copy branch.
        switch (view.getId()) {
            case R.id.tv_copy:
            case R.id.tv_policyNo:
                // The text is trimmed before the check, so a number made only of whitespace counts
                // as empty and shows the buy-insurance toast instead of copying.
                if (!TextUtils.isEmpty(tvPolicyNo.getText().toString().trim())) {
                    //获取剪贴板管理器
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String text = tvPolicyNo.getText().toString().trim();
                    // "text" is only the clip's label; the trimmed policy number is the copied
                    // content.
                    ClipData clipData = ClipData.newPlainText("text", text);
                    clipboardManager.setPrimaryClip(clipData);
                    toast("保单号复制成功");
                } else {
                    toast("请先购买保险");
                }
                break;
            case R.id.tv_batterys:
                Intent intent = new Intent(mActivity, BatterysActivity.class);
                // Passes on the id that initData received, so BatterysActivity depends on the
                // caller having set "id".
                intent.putExtra("id", id);
                ActivityUtil.jumpPage(mActivity, intent, false);
                break;
        }
    }
}
