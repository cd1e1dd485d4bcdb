/*
 * Shows the user's vehicles as a paged list with pull-to-refresh and load-more. request fetches
 * pages of ten and shares currPage as a cursor: refresh resets it and load-more advances it. Page
 * 1 replaces the list, later pages are appended, and failures or pages past the end move the
 * cursor back. A "data" extra, when present, is shown instead of a first request. Tapping a row
 * fetches that vehicle's details before opening MyCarInfoActivity; tapping its tv_insure child
 * opens MyCarInsuranceListActivity with the vehicle id.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.MyCarAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.MyCarInfo;
import com.calbero.ebike.data.bean.Vehicle;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.PageList;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的车辆
 */
public class MyCarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyCarAdapter myCarAdapter;
    /**
     * The last page number requested, counting from 1. request's callbacks decrement it when a
     * page fails or lies past the end, so the next load-more asks for the same number again.
     */
    int currPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("我的车辆");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the spinner after 2000 ms whatever the response.
                // onSuccess and onError also call finishRefresh when the reply arrives.
                refreshLayout.finishRefresh(2000);
                // Refresh restarts paging so the reply replaces the list instead of being
                // appended.
                currPage = 1;
                request(currPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Pre-increment moves the cursor before the request, for example from 2 to 3.
                // request moves it back if page 3 fails or is past the last page.
                request(++currPage);
            }
        });
        recyclerView.setHasFixedSize(true);
        // Sets a vertical manager only when none is present, for example when the layout did not
        // declare one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        myCarAdapter = new MyCarAdapter();
        // Registers tv_insure so taps on it go to the child click listener instead of the row
        // listener.
        myCarAdapter.addChildClickViewIds(R.id.tv_insure);
        myCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row tap only starts a detail request. The detail screen opens later, in
                // requestVehicle's onSuccess.
                requestVehicle(myCarAdapter.getItem(position).getId());
            }
        });
        myCarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MyCarInsuranceListActivity.class);
                intent.putExtra("id", myCarAdapter.getItem(position).getId());
                ActivityUtil.jumpPage(mActivity, intent, false);
            }
        });
        recyclerView.setAdapter(myCarAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extra is present its content is shown and no request is made. currPage stays 1,
        // so the first load-more asks for page 2.
        PageList<Vehicle> data = (PageList<Vehicle>) getIntent().getSerializableExtra("data");
        if (data != null) {
            myCarAdapter.setList(data.getContent());
        } else {
            request(currPage);
        }
    }

    private void request(int currentPage) {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).vehicle(currentPage, 10), new RxRequestCallBack<PageList<Vehicle>>(mActivity) {
            @Override
            public void onSuccess(PageList<Vehicle> bean) {
                refreshLayout.finishRefresh(true);
                int totalPage = 0;
                // totalPage is the ceiling of totalElements / 10. For example, 25 elements give 2
                // + 1 = 3 pages, 30 give 3, and 0 give 0.
                if (bean.getTotalElements() % 10 == 0) {
                    totalPage = bean.getTotalElements() / 10;
                } else {
                    totalPage = bean.getTotalElements() / 10 + 1;
                }
                // Page 1 always replaces the list, even when totalPage is 0 and the content is
                // empty.
                if (currentPage == 1) {
                    myCarAdapter.setList(bean.getContent());
                } else if (currentPage <= totalPage) {
                    myCarAdapter.addData(bean.getContent());
                } else {
                    // A page beyond totalPage is discarded and the cursor goes back one. After 3
                    // pages, a load-more for page 4 leaves currPage at 3.
                    currPage = currentPage - 1;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the cursor goes back one. For a failed page 1 this leaves currPage at
                // 0, so the next load-more asks for page 1 again.
                currPage = currentPage - 1;
                refreshLayout.finishRefresh(false);
            }
        });
    }

    private void requestVehicle(String id) {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).queryDetailById(id), new RxRequestCallBack<MyCarInfo>(mActivity) {
            @Override
            public void onSuccess(MyCarInfo response) {
                Intent intent = new Intent(mActivity, MyCarInfoActivity.class);
                intent.putExtra("datas", response);
                // The id is passed along with the detail object, so MyCarInfoActivity receives
                // both.
                intent.putExtra("id", id);
                ActivityUtil.jumpPage(mActivity, intent, false);
            }
        });
    }
}
