/*
 * Edits one battery entry of an old-vehicle record and returns the whole battery list to the
 * calling screen. initView parses the list from the "data" extra, fills the form from the
 * "databean" extra and reads "position", where -1 means a new entry. Saving checks every field,
 * builds a JSON object, then replaces the entry at that position or appends it. The toolbar action
 * removes that entry instead. Both paths send the serialized list back under "batteryInfo" with
 * result code 10002. The production date is filled only through the bottom-sheet date picker built
 * in initTimePicker.
 */
package com.calbero.ebike.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.bean.OldCar;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OldCarBatteryInfoDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.et_dclx)
    EditText etDclx;
    @BindView(R.id.et_dcdy)
    EditText etDcdy;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.et_dcrl)
    EditText etDcrl;
    @BindView(R.id.et_pp)
    EditText etPp;
    @BindView(R.id.et_dcxh)
    EditText etDcxh;
    @BindView(R.id.et_dcxlh)
    EditText etDcxlh;
    @BindView(R.id.et_sccj)
    EditText etSccj;
    @BindView(R.id.et_scrq)
    TextView etScrq;
    private TimePickerView pvTime;

    /**
     * Index in batteryArray of the entry being edited, or -1 when adding; save uses it to choose
     * between replacing and appending.
     */
    private int position;
    /**
     * The caller's full battery list; save and delete both change it in place and return its
     * string form, so the caller gets the whole list back rather than a single item.
     */
    private JSONArray batteryArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car_battery_info_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("电池信息");
        //时间选择器
        initTimePicker();

        // Parsed before any button can be pressed, because both save and the toolbar delete read
        // and change this array.
        batteryArray = JSONArray.parseArray(getIntent().getStringExtra("data"));
        OldCar.OldCarSecondDTO data = (OldCar.OldCarSecondDTO) getIntent().getSerializableExtra("databean");
        if (data != null) {
            etDclx.setText(data.getBatType());
            etDcdy.setText(data.getBatVoltage());
            etDcrl.setText(data.getBatCapacity());
            etPp.setText(data.getBrand());
            etDcxh.setText(data.getBatModel());
            etDcxlh.setText(data.getBatSerial());
            etSccj.setText(data.getManufacturer());
            etScrq.setText(data.getProducingDate());
        }
        // The -1 default also covers a missing extra, which puts the screen in add mode, and only
        // in edit mode does the toolbar show the delete label.
        position = getIntent().getIntExtra("position", -1);
        if (position != -1) {
            toolbar.setCommitViewText("删除");
        }
        toolbar.setOnCommitViewClickListener(new ToolbarTopView.OnCommitViewClickListener() {
            @Override
            public void onCommitViewClick(View view) {
                // JSONArray is a List, so remove(int) drops the entry at that index and shifts
                // later entries down by one.
                batteryArray.remove(position);
                Intent intent = new Intent();
                intent.putExtra("batteryInfo", batteryArray.toString());
                // Same result code as save, so the caller handles a delete and an edit the same
                // way: by taking the new list.
                setResult(10002, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.bt_save, R.id.et_scrq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_scrq:
                //时间选择器
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.bt_save:
                //保存，返回
                save();
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months start at zero, so this is 1 January 2010, the earliest date the picker
        // allows; the latest is the current moment.
        startCalendar.set(2010, 0, 1);
        pvTime = new TimePickerBuilder(OldCarBatteryInfoDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Gives strings such as 2015-03-07; save stores this text unchanged as
                // producingDate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                etScrq.setText(sdf.format(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setRangDate(startCalendar, Calendar.getInstance())
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The picker returns a dialog here because isDialog(true) was set; its container is
        // stretched to full width and pinned to the bottom so it opens like a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, focusing it and
     * showing a toast; no result is set then, so the screen stays open. If only the brand is
     * blank, the toast asks for the brand and nothing is returned.
     */
    private void save() {
        String dclx = etDclx.getText().toString();
        String dcdy = etDcdy.getText().toString();
        String dcrl = etDcrl.getText().toString();
        String pp = etPp.getText().toString();
        String dcxh = etDcxh.getText().toString();
        String dcxlh = etDcxlh.getText().toString();
        String sccj = etSccj.getText().toString();
        String scrq = etScrq.getText().toString();

        if (TextUtils.isEmpty(dclx)) {
            etDclx.requestFocus();
            toast("请输入电池类型");
            return;
        }

        if (TextUtils.isEmpty(dcdy)) {
            etDcdy.requestFocus();
            toast("请输入电池电压");
            return;
        }

        if (TextUtils.isEmpty(dcrl)) {
            etDcrl.requestFocus();
            toast("请输入电池容量");
            return;
        }

        if (TextUtils.isEmpty(pp)) {
            etPp.requestFocus();
            toast("请输入品牌");
            return;
        }

        if (TextUtils.isEmpty(dcxh)) {
            etDcxh.requestFocus();
            toast("请输入电池型号");
            return;
        }

        if (TextUtils.isEmpty(dcxlh)) {
            etDcxlh.requestFocus();
            toast("请输入电池序列号");
            return;
        }

        if (TextUtils.isEmpty(sccj)) {
            etSccj.requestFocus();
            toast("请输入生产厂家");
            return;
        }

        if (TextUtils.isEmpty(scrq)) {
            etScrq.requestFocus();
            toast("请选择生产日期");
            return;
        }

        JSONObject item = new JSONObject();
        item.put("batType", dclx);
        item.put("batVoltage", dcdy);
        item.put("batCapacity", dcrl);
        item.put("brand", pp);
        item.put("batModel", dcxh);
        item.put("batSerial", dcxlh);
        item.put("manufacturer", sccj);
        item.put("producingDate", scrq);

        // Removing and then inserting at the same index keeps the order: with three entries and
        // position 1, the new item takes index 1 and the size stays 3.
        if (position != -1) {
            batteryArray.remove(position);
            batteryArray.add(position, item);
        } else {
            batteryArray.add(item);
        }

        Intent intent = new Intent();
        intent.putExtra("batteryInfo", batteryArray.toString());
        setResult(10002, intent);
        finish();


    }
}
