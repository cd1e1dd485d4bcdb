/*
 * Collects the owner's identity details for an old-vehicle record and passes the growing record on
 * to the review screen. initView parses the record built by earlier steps from the "oldCar" extra.
 * initData starts a profile request and right away fills the form from the record saved earlier
 * under "oldCarInfo3". When the request succeeds, setData overwrites the fields with the server
 * profile and keeps its id. next checks the fields, adds them to the record as "customer", saves
 * the record under the same key and opens OldCarReviewActivity with it.
 */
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
    /**
     * Record carried between the collection steps; next adds the "customer" object and forwards
     * the whole thing.
     */
    private JSONObject oldCarJson;
    private PopWindow.Builder builder;
    /**
     * Profile id from the server, sent as the customer id; it keeps its default of 0 unless the
     * request has succeeded.
     */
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
            // The saved value is a whole record, but only its customer part is used here; a gender
            // of "0" shows as 女 and any other value as 男.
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

    /**
     * The subscription is registered against this activity, and only the success case is handled
     * here; on any other outcome the fields keep their current values.
     */
    private void request() {
        RxUtil.getInstance().addActivitySubscribe(this,
                HttpClient.getService(API.class).info(), new RxRequestCallBack<AuthInfo>(mActivity) {
                    @Override
                    public void onSuccess(AuthInfo authInfo) {
                        setData(authInfo);
                    }
                });
    }

    private void setData(AuthInfo info) {
        etName.setText(HyTextUtils.stringIfNull(info.getName()));


        // "0" maps to 女 and any other value to 男, the inverse of the encoding that next writes
        // back.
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
        // Values are trimmed, so a field holding only spaces counts as empty and fails the check
        // below.
        String name = etName.getText().toString().trim();//请输入您真实的姓名
        String gender = etGender.getText().toString().trim();
        String sfz = etSfz.getText().toString().trim();//请输入您的身份证号
        String hjdz = etHjdz.getText().toString().trim();//请输入您的户籍地址
        String xlxdz = etXlxdz.getText().toString().trim();//请输入您现联系地址
        String tel = etTel.getText().toString().trim();//请输入您的手机号
        String bylxr = etBylxr.getText().toString().trim();//请输入备用联系人
        String bylxdh = etBylxdh.getText().toString().trim();//请输入备用联系电话

        // The checks run in on-screen order; the first empty field gets focus and a toast, and the
        // method returns without saving or moving on.
        if (TextUtils.isEmpty(name)) {
            etName.requestFocus();
            toast("请输入您的姓名");
            return;
        }

        if (TextUtils.isEmpty(gender)) {
            etGender.requestFocus();
            toast("请选择性别");
            return;
        }

        if (TextUtils.isEmpty(sfz)) {
            etSfz.requestFocus();
            toast("请输入您的身份证号");
            return;
        }

        if (TextUtils.isEmpty(hjdz)) {
            etHjdz.requestFocus();
            toast("请输入您的户籍地址");
            return;
        }

        if (TextUtils.isEmpty(xlxdz)) {
            etXlxdz.requestFocus();
            toast("请输入您现联系地址");
            return;
        }


        if (TextUtils.isEmpty(tel)) {
            etTel.requestFocus();
            toast("请输入您的手机号");
            return;
        }

        if (TextUtils.isEmpty(bylxr)) {
            etBylxr.requestFocus();
            toast("请输入备用联系人");
            return;
        }

        if (TextUtils.isEmpty(bylxdh)) {
            etBylxdh.requestFocus();
            toast("请输入备用联系电话");
            return;
        }

        JSONObject customerJson = new JSONObject();
        customerJson.put("name", name);
        // Turns the displayed label back into a code: 女 becomes "0", and anything else, including
        // 男, becomes "1".
        if (gender.equals("女")) {
            customerJson.put("gender", "0");
        } else {
            customerJson.put("gender", "1");
        }
        customerJson.put("idcNo", sfz);
        customerJson.put("address", hjdz);
        customerJson.put("nowAddress", xlxdz);
        customerJson.put("phone", tel);
        customerJson.put("emergencyContact", bylxr);
        customerJson.put("emergencyPhone", bylxdh);
        // Sends the server profile id, or 0 if setData never ran.
        customerJson.put("id", id);
        oldCarJson.put("customer", customerJson);
        // Written under the key initData reads, so returning to this step restores these values.
        SpUtil.putString(this, "oldCarInfo3", oldCarJson.toJSONString());
        LogUtil.d("身份信息", oldCarJson.toString());
        Intent intent = new Intent(this, OldCarReviewActivity.class);
        intent.putExtra("oldCar", oldCarJson.toString());
        ActivityUtil.jumpPage(this, intent, false);
    }
}
