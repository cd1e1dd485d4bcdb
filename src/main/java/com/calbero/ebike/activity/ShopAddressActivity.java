/*
 * Lets the user pick a registration shop from the list that getAllValidSales returns. The shop's
 * id is written as "salesId" into the JSON that came in through the "oldCar" intent extra, and
 * after a confirm dialog that JSON is posted with oldRegister. initView parses the extra, sets up
 * the list and starts the fetch. A row tap records the chosen shop through the adapter's id
 * callback, and the commit button checks that a shop was chosen before asking for confirmation.
 * When the post succeeds, the registration-flow screens are closed and several stored preference
 * keys are blanked.
 */
package com.calbero.ebike.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.ShopAddressAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.common.AppManager;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.ShopAddress;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店
 */
public class ShopAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_commit)
    Button btCommit;

    /**
     * The fetch callback appends to this list and then hands it to the adapter.
     */
    List<ShopAddress> resultList = new ArrayList<>();
    private ShopAddressAdapter nestAdapter;
    private JSONObject oldCarJson;
    /**
     * Set only when the adapter calls back through getId; while it is null or empty, commit is
     * refused.
     */
    private String shopId;
    /**
     * -1 means no row is chosen yet, because adapter positions start at 0.
     */
    private double pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_address;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("选择登记店铺");

        // This object gains "salesId" on commit and is sent whole by submit.
        oldCarJson = JSONObject.parseObject(getIntent().getStringExtra("oldCar"));

        recyclerView.setHasFixedSize(true);
        // A linear manager is installed only when the layout has not already given the list one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        nestAdapter = new ShopAddressAdapter(this);
        recyclerView.setAdapter(nestAdapter);
        request();
        nestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so no callback is
                // re-installed and no redraw happens.
                if (pos != position) {
                    nestAdapter.clearOtherChecked(position);
                    pos = position;
                    // A new id callback is installed on each new selection, and shopId changes
                    // only when the adapter invokes it.
                    nestAdapter.setIdInterface(new ShopAddressAdapter.OnClickCallBack() {
                        @Override
                        public void getId(String id) {
                            shopId = id;
                        }
                    });
                    // A full refresh, so the row that was checked before is redrawn as well as the
                    // new one.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the adapter the same -1 that pos uses for no selection.
        nestAdapter.clearOtherChecked(-1);
    }

    private void request() {
        // The request is registered against this activity, and results come back through a
        // callback built with mActivity.
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).getAllValidSales(), new RxRequestCallBack<List<ShopAddress>>(mActivity) {
            @Override
            public void onSuccess(List<ShopAddress> shopAddress) {
                // Adds to the list instead of replacing it, so the list keeps anything already in
                // it.
                resultList.addAll(shopAddress);
                nestAdapter.setList(resultList);
            }
        });
    }

    @OnClick({R.id.bt_commit})
    public void onClick() {
        // TextUtils.isEmpty is true for both null and "", so an unchosen shop stops here with a
        // toast.
        if (TextUtils.isEmpty(shopId)) {
            toast("请选择登记店铺");
            return;
        } else {
            // Writing here puts the id into the JSON before confirmation, so a cancelled dialog
            // leaves it set until the next commit overwrites it.
            oldCarJson.put("salesId", shopId);
        }
        LogUtil.d("选择店铺最后提交", oldCarJson.toJSONString());

        // submit runs only from the confirm button, and dismissing the dialog sends nothing.
        new XPopup.Builder(this)
                .asConfirm("提示", "请确认所有信息无误，信息提交后无法修改。", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submit();
                    }
                })
                .show();
    }

    private void submit() {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).oldRegister(oldCarJson), new RxRequestCallBack<String>(mActivity) {
            @Override
            public void onSuccess(String s) {
                toast("信息登记成功");
                // Closes every screen of the registration flow, this one included, once the server
                // accepts the data.
                AppManager.getInstance().finishActivity(OldCarInfoFirstActivity.class);
                AppManager.getInstance().finishActivity(OldCarBatteryInfoActivity.class);
                AppManager.getInstance().finishActivity(OldCarIdentifyActivity.class);
                AppManager.getInstance().finishActivity(OldCarReviewActivity.class);
                AppManager.getInstance().finishActivity(OldCarPhotoActivity.class);
                AppManager.getInstance().finishActivity(ShopAddressActivity.class);
                // Blanks the stored draft keys so the next registration does not reuse this one's
                // saved data.
                SpUtil.putString(mActivity, "oldCarInfo1", "");
                SpUtil.putString(mActivity, "oldCarInfo2", "");
                SpUtil.putString(mActivity, "oldCarInfo3", "");
                SpUtil.putString(mActivity, "clsyxz", "");
                SpUtil.putString(mActivity, "ssxq", "");
                SpUtil.putString(mActivity, "zgjg", "");
                SpUtil.putString(mActivity, "cllx", "");
            }
        });
    }

}
