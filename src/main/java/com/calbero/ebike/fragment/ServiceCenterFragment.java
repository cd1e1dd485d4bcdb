/*
 * Shows a paged list of 政策法规 items, loaded ten at a time from the API's information endpoint, with
 * pull-to-refresh and load-more. Pull-to-refresh, the first data load and taps on the empty view
 * all go through refresh(), which resets currPage to 1, while load-more increments it. Both call
 * request, whose callback replaces the adapter's list for page 1 or appends to it for later pages.
 * The field currPage is shared state: the callback lowers it again when a later page comes back
 * empty or the request fails, so the next load-more asks for the same page. Tapping a row opens
 * that row's URL in a web view activity.
 */
package com.calbero.ebike.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.activity.MyWebViewActivity;
import com.calbero.ebike.adapter.InfomationAdapter;
import com.calbero.ebike.base.BaseFragment;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.InfoBean;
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

import java.util.List;

/**
 * @Description: 政策法规
 */
public class ServiceCenterFragment extends BaseFragment implements OnItemClickListener{

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page number requested: starts at 1, is reset by refresh, raised by loadMore and lowered
     * again by the request callback on empty or failed results.
     */
    private int currPage = 1;
    private InfomationAdapter infomationAdapter;
    /**
     * Content of the most recent non-empty page, kept after it is handed to the adapter.
     */
    private List<InfoBean> resultList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_center;
    }

    @Override
    protected void loadDataLazy() {
        // Loads the first page directly, without resetting currPage.
        request(1);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("政策法规");
        // INVISIBLE rather than GONE, so the hidden back view still takes its space in the
        // toolbar.
        toolbar.getBackView().setVisibility(View.INVISIBLE);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Schedules the header to close after 2000 ms whatever the outcome; onSuccess and
                // onError close it earlier with a success or failure state.
                refreshLayout.finishRefresh(2000);
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer is closed only by this delayed call; the request callback never
                // finishes load-more.
                refreshLayout.finishLoadMore(2000);
                loadMore();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // Keeps any layout manager already set, for example from the layout XML, and otherwise
        // uses a vertical, non-reversed list.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        }
        infomationAdapter = new InfomationAdapter();
        infomationAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(infomationAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    private void refresh(){
        currPage = 1;
        request(currPage);
    }
    private void loadMore(){
        currPage += 1;
        request(currPage);
    }

    /**
     * The parameter shadows the field, so the callback compares against the page actually
     * requested, while writes go to the field through ServiceCenterFragment.this.
     */
    private void request(int currPage) {
        RxUtil.getInstance().addFragmentSubscribe(this, HttpClient.getService(API.class).information(currPage,10),
                new RxRequestCallBack<PageList<InfoBean>>(mActivity) {

                    @Override
                    public void onSuccess(PageList<InfoBean> result) {
                        refreshLayout.finishRefresh(true);
                        // An empty page 1 clears the list; an empty later page undoes loadMore's
                        // increment, so an empty page 3 sets currPage back to 2. Either way the
                        // adapter gets the empty view.
                        if (result.getContent().size() == 0){
                            if (currPage == 1) {
                                infomationAdapter.setList(null);
                            } else {
                                ServiceCenterFragment.this.currPage = currPage - 1;
                            }
                            infomationAdapter.setEmptyView(getEmptyDataView());
                        }else {
                            // Ceiling division by the page size of 10: 25 total elements gives 25
                            // % 10 = 5, so 25 / 10 + 1 = 3 pages.
                            int pageCount = result.getTotalElements() % 10 == 0 ? result.getTotalElements() / 10 : result.getTotalElements() / 10 + 1;
                            resultList = result.getContent();
                            if (currPage == 1) {
                                infomationAdapter.setList(resultList);
                            } else {
                                // A page beyond the computed count is not appended; with 3 pages,
                                // a non-empty response for page 4 leaves the list unchanged.
                                boolean isLast = currPage > pageCount;
                                if (!isLast) {
                                    infomationAdapter.addData(resultList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls the field back to one below the failed page, so after a failed
                        // page 2 the next load-more asks for page 2 again.
                        ServiceCenterFragment.this.currPage = currPage - 1;
                        refreshLayout.finishRefresh(false);
                        infomationAdapter.setEmptyView(getEmptyDataView());
                    }
                });
    }

    private View getEmptyDataView() {
        // Passing recyclerView with attachToRoot false gives the view matching layout params
        // without adding it to the list.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view reloads from page 1.
                refresh();
            }
        });
        return emptyView;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast assumes every row in the adapter is an InfoBean.
        InfoBean infoBean = (InfoBean) adapter.getItem(position);
        Intent intent = new Intent(mActivity, MyWebViewActivity.class);
        // Passes the row's URL to the web view activity under the KEY_URL extra.
        intent.putExtra("KEY_URL", infoBean.getUrl());
        ActivityUtil.jumpPage(mActivity, intent, false);
    }

}
