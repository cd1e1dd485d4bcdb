/*
 * Lists the insurance policies of one vehicle, identified by the "id" Intent extra, and lets the
 * user start a purchase. initView registers with EventBus, sets up the RecyclerView and adapter,
 * and calls requestInsure. requestInsure is called again on pull-to-refresh and whenever an
 * "updateInsure" event arrives. The buy button first fetches the data needed for insuring, then
 * opens a WebView page with it. The EventBus registration made in initView is removed in
 * onDestroy.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.adapter.MyCarInsuranceAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.Insure;
import com.calbero.ebike.data.bean.QueryInfoByIdForInsure;
import com.calbero.ebike.event.NormalIntMsgEvent;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆保险 Activity
 */
public class MyCarInsuranceListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_buy_insure)
    Button btnBuyInsure;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter created once in initRecycleView; requestInsure replaces its list each time data
     * arrives.
     */
    private MyCarInsuranceAdapter nestAdapter;
    /**
     * Vehicle id used as the query key for both server calls and saved as "vehicleId" before the
     * purchase page opens.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car_insurance_list;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("车辆保险信息");
        // Registration happens before the first request so an update event posted afterwards is
        // received; it is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        initRecycleView();
        requestInsure();
    }

    private void initRecycleView() {
        // Tells the RecyclerView that its size does not depend on the adapter's contents, so list
        // changes do not force a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        // A layout manager declared in the layout is kept; a vertical LinearLayoutManager is set
        // only when none exists.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        nestAdapter = new MyCarInsuranceAdapter();
        recyclerView.setAdapter(nestAdapter);
    }

    private View getEmptyDataView() {
        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // adapter adds it itself.
        return getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, replacing the previous listener with an equivalent one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestInsure(); //加载数据
            }
        });
    }

    private void requestInsure() {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).queryInsureById(id), new RxRequestCallBack<List<Insure>>(mActivity) {
            @Override
            public void onSuccess(List<Insure> datas) {
                // A non-empty result replaces the list; an empty one clears it and installs the
                // empty view so the screen does not keep old policies.
                if (datas.size() > 0) {
                    nestAdapter.setList(datas);
                } else {
                    nestAdapter.setList(null);
                    nestAdapter.setEmptyView(getEmptyDataView());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Stops the pull-to-refresh spinner once the request finishes.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the spinner is also stopped and the empty view set, while any list
                // already shown is left in the adapter.
                refreshLayout.finishRefresh();
                nestAdapter.setEmptyView(getEmptyDataView());
            }
        });
    }

    /**
     * 接收刷新保险信息事件
     *
     * @param event 事件实体
     */
    @Subscribe
    public void onEventMainThread(NormalIntMsgEvent event) {
        // Only the "updateInsure" message triggers a reload; other NormalIntMsgEvent messages are
        // ignored.
        if (event.getMsg().equals("updateInsure")) {
            //请求刷新保险信息接口
            requestInsure();
        }
    }

    @OnClick(R.id.btn_buy_insure)
    public void onClick() {
        //查询投保所需信息
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).queryInfoByIdForInsure(id), new RxRequestCallBack<QueryInfoByIdForInsure>(mActivity) {
            @Override
            public void onSuccess(QueryInfoByIdForInsure data) {
                // Stores the vehicle id in preferences under "vehicleId", and only after the query
                // succeeds.
                SpUtil.putString(mActivity, "vehicleId", id);
                //跳转购买保险WebView
                Intent intent = new Intent(MyCarInsuranceListActivity.this.mActivity, MyWebViewActivity.class);
                // The WebView page receives the query result, a flag marking the insurance flow,
                // and a page loaded from the app's own assets.
                intent.putExtra("data", data);
                intent.putExtra("isInsureFlag", true);
                intent.putExtra("KEY_URL", "file:///android_asset/insure.html");
                ActivityUtil.jumpPage(MyCarInsuranceListActivity.this.mActivity, intent, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
