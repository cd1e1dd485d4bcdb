/*
 * Lets the user build a list of up to four batteries for an old vehicle and then moves on to the
 * identification step. A previously saved list from preferences seeds the screen. Adding or
 * editing happens in OldCarBatteryInfoDetailActivity, which receives the whole list as JSON and
 * returns a replacement list. The replacement overwrites jsonArray and refreshes the adapter. On
 * "next", the list is merged into the vehicle JSON from the intent, saved back under
 * "oldCarInfo2", and forwarded.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.OldCarBatteryInfoAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.bean.OldCar;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.GsonUtils;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.util.List;

public class OldCarBatteryInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OldCarBatteryInfoAdapter adapter;
    /**
     * The list that counts for validation, saving and handing off. The adapter only shows a typed
     * copy, so every change must go through this array first.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Vehicle data received from the previous screen under "oldCar"; only its "batteryList" key is
     * replaced here before it is saved and passed on.
     */
    private JSONObject oldCarJson;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_old_car_battery_info;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("电池信息");
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        adapter = new OldCarBatteryInfoAdapter();
        recyclerView.setAdapter(adapter);
        // Editing passes the full list plus the tapped item and its index, so the detail screen
        // can replace that entry and send back the whole updated list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OldCar.OldCarSecondDTO oldCarSecondDTO = (OldCar.OldCarSecondDTO) adapter1.getItem(position);
            Intent intent = new Intent(mActivity,OldCarBatteryInfoDetailActivity.class);
            intent.putExtra("data", jsonArray.toString());
            intent.putExtra("databean", oldCarSecondDTO);
            intent.putExtra("position", position);//当前编辑的电池
            startActivityForResult(intent,10001);
        });
        oldCarJson = JSONObject.parseObject(getIntent().getStringExtra("oldCar"));
    }

    @Override
    protected void initData() {
        super.initData();
        // Restores batteries from the last "next" press, which saved the whole vehicle JSON
        // including "batteryList". With nothing saved, the list starts empty.
        String oldCarInfo = SpUtil.getString(this, "oldCarInfo2","");
        if (oldCarInfo!=null&&!TextUtils.isEmpty(oldCarInfo)){
            OldCar oldCar = GsonUtils.getBean(oldCarInfo, OldCar.class);
            adapter.setList(oldCar.getBatteryList());
            jsonArray.addAll(oldCar.getBatteryList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 is the detail screen's "changed" result. The returned "batteryInfo" is the
        // complete new list, so the old contents are cleared rather than merged.
        if (requestCode==10001&&resultCode==10002){//新增了电池或编辑了电池
            JSONArray jsonArray1 = JSONArray.parseArray(data.getStringExtra("batteryInfo"));
            jsonArray.clear();
            jsonArray.addAll(jsonArray1);
            List<OldCar.OldCarSecondDTO> oldCarSecondDTOS = jsonArray.toJavaList(OldCar.OldCarSecondDTO.class);
            adapter.setList(oldCarSecondDTOS);
        }
    }

    @OnClick({R.id.bt_add, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // Example: with 3 batteries, adding is allowed and may bring the list to 4; at 4,
                // it is refused.
                if (jsonArray.size()>=4){//最多4块电池
                    toast("最多可添加4块电池");
                    return;
                }
                Intent intent = new Intent(this,OldCarBatteryInfoDetailActivity.class);
                intent.putExtra("data", jsonArray.toString());
                startActivityForResult(intent,10001);
                break;
            case R.id.bt_next:
                if (jsonArray.size()<=0){//无电池
                    toast("请添加电池信息");
                    return;
                }
                // The array is stored directly, so the saved JSON and the forwarded "oldCar" extra
                // both carry the current list.
                oldCarJson.put("batteryList", jsonArray);
                SpUtil.putString(this,"oldCarInfo2",oldCarJson.toJSONString());
                LogUtil.d("电池信息",oldCarJson.toJSONString());
                Intent intent1 = new Intent(this,OldCarIdentifyActivity.class);
                intent1.putExtra("oldCar",oldCarJson.toJSONString());
                ActivityUtil.jumpPage(this, intent1, false);
                break;
        }
    }
}
