package com.calbero.ebike.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.AuthInfo;
import com.calbero.ebike.data.bean.OldCar;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.GsonUtils;
import com.calbero.ebike.util.HyTextUtils;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.popwindow.PopWindow;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

public class OldCarIdentifyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_gender)
    TextView etGender;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.et_sfz)
    TextView etSfz;
    @BindView(R.id.et_hjdz)
    TextView etHjdz;
    @BindView(R.id.et_xlxdz)
    TextView etXlxdz;
    @BindView(R.id.et_tel)
    TextView etTel;
    @BindView(R.id.et_bylxr)
    TextView etBylxr;
    @BindView(R.id.et_bylxdh)
    TextView etBylxdh;
    private JSONObject oldCarJson;
    private PopWindow.Builder builder;
    private int id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car_identify;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("身份信息采集");
        oldCarJson = JSONObject.parseObject(getIntent().getStringExtra("oldCar"));
    }

    @Override
    protected void initData() {
        super.initData();
        request();

        //获取之前放存的身份信息
        String info = SpUtil.getString(this, "oldCarInfo3", "");
        if (info != null && !TextUtils.isEmpty(info)) {
            OldCar.OldCarThirdDTO customer = GsonUtils.getBean(info, OldCar.class).getCustomer();
            etName.setText(customer.getName());
            etGender.setText("0".equals(customer.getGender()) ? "女" : "男");
            etSfz.setText(customer.getIdcNo());
            etHjdz.setText(customer.getAddress());
            etXlxdz.setText(customer.getNowAddress());
            etTel.setText(customer.getPhone());
            etBylxr.setText(customer.getEmergencyContact());
            etBylxdh.setText(customer.getEmergencyPhone());
        }
    }

    private void request() {
        RxUtil.getInstance().addActivitySubscribe(this,
                HttpClient.getService(API.class).info(), new RxRequestCallBack<AuthInfo>(mActivity) {
                    @Override
                    public void onSuccess(AuthInfo obj) {
                        setData(obj);
                    }
                });
    }

    private void setData(AuthInfo info) {
        etName.setText(HyTextUtils.stringIfNull(info.getName()));


        if (info.getGender().equals("0")) {
            etGender.setText("女");
        } else {
            etGender.setText("男");
        }
        etTel.setText(HyTextUtils.stringIfNull(info.getPhone()));
        etSfz.setText(HyTextUtils.stringIfNull(info.getIdcNo()));
        etHjdz.setText(HyTextUtils.stringIfNull(info.getAddress()));
        etXlxdz.setText(HyTextUtils.stringIfNull(info.getNowAddress()));
        etBylxr.setText(HyTextUtils.stringIfNull(info.getEmergencyContact()));
        etBylxdh.setText(HyTextUtils.stringIfNull(info.getEmergencyPhone()));
        id = info.getId();
    }

    @OnClick(R.id.bt_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                //下一步
                next();
                break;
        }
    }

    private void next() {
        String etName1 = etName.getText().toString().trim();//请输入您真实的姓名
        String etgender1 = etGender.getText().toString().trim();
        String etSfz1 = etSfz.getText().toString().trim();//请输入您的身份证号
        String etHjdz1 = etHjdz.getText().toString().trim();//请输入您的户籍地址
        String etXlxdz1 = etXlxdz.getText().toString().trim();//请输入您现联系地址
        String etTel1 = etTel.getText().toString().trim();//请输入您的手机号
        String etBylxr1 = etBylxr.getText().toString().trim();//请输入备用联系人
        String etBylxdh1 = etBylxdh.getText().toString().trim();//请输入备用联系电话

        if (TextUtils.isEmpty(etName1)) {
            etName.requestFocus();
            toast("请输入您的姓名");
            return;
        }

        if (TextUtils.isEmpty(etgender1)) {
            etGender.requestFocus();
            toast("请选择性别");
            return;
        }

        if (TextUtils.isEmpty(etSfz1)) {
            etSfz.requestFocus();
            toast("请输入您的身份证号");
            return;
        }

        if (TextUtils.isEmpty(etHjdz1)) {
            etHjdz.requestFocus();
            toast("请输入您的户籍地址");
            return;
        }

        if (TextUtils.isEmpty(etXlxdz1)) {
            etXlxdz.requestFocus();
            toast("请输入您现联系地址");
            return;
        }


        if (TextUtils.isEmpty(etTel1)) {
            etTel.requestFocus();
            toast("请输入您的手机号");
            return;
        }

        if (TextUtils.isEmpty(etBylxr1)) {
            etBylxr.requestFocus();
            toast("请输入备用联系人");
            return;
        }

        if (TextUtils.isEmpty(etBylxdh1)) {
            etBylxdh.requestFocus();
            toast("请输入备用联系电话");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("name", etName1);
        if (etgender1.equals("女")) {
            object.put("gender", "0");
        } else {
            object.put("gender", "1");
        }
        object.put("idcNo", etSfz1);
        object.put("address", etHjdz1);
        object.put("nowAddress", etXlxdz1);
        object.put("phone", etTel1);
        object.put("emergencyContact", etBylxr1);
        object.put("emergencyPhone", etBylxdh1);
        object.put("id", id);
        oldCarJson.put("customer", object);
        SpUtil.putString(this, "oldCarInfo3", oldCarJson.toJSONString());
        LogUtil.d("身份信息", oldCarJson.toString());
        Intent intent = new Intent(this, OldCarReviewActivity.class);
        intent.putExtra("oldCar", oldCarJson.toString());
        ActivityUtil.jumpPage(this, intent, false);
    }
}
