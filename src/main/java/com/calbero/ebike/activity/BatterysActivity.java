/*
 * Shows a vertical list of battery records for one vehicle. initView creates the list and its
 * adapter. initData uses that adapter, so it must run after initView. It requests the records for
 * the "id" intent extra and either fills the adapter or shows a centered placeholder text. The
 * request is tied to this activity through RxUtil's addActivitySubscribe.
 */
package com.calbero.ebike.activity;

import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calbero.ebike.R;
import com.calbero.ebike.adapter.BatterysAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.Batterys;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.util.List;

/**
 * 电池信息
 */
public class BatterysActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BatterysAdapter batterysAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batterys;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("电池信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        batterysAdapter = new BatterysAdapter();
        recyclerView.setAdapter(batterysAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The vehicle id comes from the "id" extra. If the caller left it out, getStringExtra
        // returns null and that null is passed to queryByVehicleId.
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).queryByVehicleId(getIntent().getStringExtra("id")), new RxRequestCallBack<List<Batterys>>(mActivity) {
            @Override
            public void onSuccess(List<Batterys> datas) {
                // A null list and an empty list both take the placeholder branch, so setList only
                // ever receives at least one record.
                if (datas != null && datas.size() > 0) {
                    batterysAdapter.setList(datas);
                } else {
                    TextView emptyView = new TextView(mActivity);
                    emptyView.setText("暂无电池信息");
                    emptyView.setGravity(Gravity.CENTER);
                    batterysAdapter.setEmptyView(emptyView);
                }
            }
        });
    }
}
