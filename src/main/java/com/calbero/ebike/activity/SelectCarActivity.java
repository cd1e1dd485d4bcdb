/*
 * Lists the user's vehicles as a paged, single-choice list and starts handing one over to another
 * user. initData calls refresh, which loads page 1 through request. Pull-to-refresh and load-more
 * change currPage and call request again, 10 items per page. Tapping a row records it in pos and
 * registers a callback through which an id can be stored in oid. The commit button asks for the
 * other user's name, looks that user up, and opens a confirmation screen with their details and
 * oid.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.SelectCarAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.QueryByUserName;
import com.calbero.ebike.data.bean.Vehicle;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.PageList;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择过户车辆
 */
public class SelectCarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the last page asked for. loadMore raises it before the request, and a failed request
     * or a page past the end moves it back to page - 1, so the next load-more asks for the same
     * page again.
     */
    int currPage = 1;

    private SelectCarAdapter nestAdapter;
    private String oid;
    /**
     * This is a double compared against the int row position. Starting at -1 makes the first tap
     * on any row count as a new selection.
     */
    private double pos = -1;
    private List<Vehicle> resultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("选择过户车辆");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes on a fixed 2000 ms delay, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(2000);
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer also closes after 2000 ms, independent of the outcome of loadMore.
                refreshLayout.finishLoadMore(2000);
                loadMore();
            }
        });

        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        nestAdapter = new SelectCarAdapter(this);
        recyclerView.setAdapter(nestAdapter);

        nestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the row that is already selected does nothing. A different row clears
                // the other checks, replaces the id callback and redraws the whole list.
                if (pos != position) {
                    nestAdapter.clearOtherChecked(position);
                    pos = position;
                    // oid changes only when the adapter calls getId on this callback, so it stays
                    // empty until the adapter reports an id.
                    nestAdapter.setIdInterface(new SelectCarAdapter.OnClickCallBack() {
                        @Override
                        public void getId(String id) {
                            oid = id;
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void refresh() {
        // 刷新之后默认将当前页设置为第一页并且清空数据
        currPage = 1;
        request(currPage);
    }

    private void loadMore() {
        // 加载更多的时候累加data数据集
        currPage++;
        request(currPage);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    /**
     * Every request asks for a page of 10 items. The same 10 is used below to work out the page
     * count.
     */
    private void request(int page) {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).vehicle(page, 10), new RxRequestCallBack<PageList<Vehicle>>(mActivity) {
            @Override
            public void onSuccess(PageList<Vehicle> result) {
                if (result.getTotalElements() > 0) {
                    int pageCount = 0;
                    // Rounds the total up to whole pages: 23 items give 23 / 10 = 2 plus 1 = 3
                    // pages, while 20 items give exactly 2.
                    if (result.getTotalElements() % 10 == 0) {
                        pageCount = result.getTotalElements() / 10;
                    } else {
                        pageCount = result.getTotalElements() / 10 + 1;
                    }
                    boolean isLast = false;
                    resultList = result.getContent();
                    // Page 1 replaces the shown list, which covers both the first load and a
                    // refresh. Later pages are appended.
                    if (page == 1) {
                        nestAdapter.setList(resultList);
                    } else {
                        // With 23 items there are 3 pages, so a request for page 4 counts as past
                        // the end. Nothing is appended, and currPage goes back to 3.
                        if (page > pageCount) {
                            isLast = true;
                        } else {
                            isLast = false;
                        }
                        if (isLast) {
                            // 最后一页
                            toast("车辆全部加载完成");
                            currPage = page - 1;

                        } else {
                            nestAdapter.addData(resultList);
                        }
                    }
                } else {
                    // A total of zero on any page shows this message and closes the screen.
                    toast("您名下暂无车辆");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from loadMore. After a failed refresh, currPage becomes 0,
                // so the next load-more requests page 1, which replaces the list.
                currPage = page - 1;
            }
        });
    }

    @OnClick({R.id.bt_commit})
    public void onClick() {
        // Blocks the handover until a row's id has reached oid through the adapter callback.
        if (TextUtils.isEmpty(oid)) {
            toast("请选择过户车辆");
        } else {
            new XPopup.Builder(this).hasStatusBarShadow(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(true).isDarkTheme(false)
                    .asInputConfirm("提示", "请输入对方用户名", null, "请输入对方用户名",
                            new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Empty input only shows a toast and sends no lookup.
                                    if (TextUtils.isEmpty(text)) {
                                        toast("请输入对方用户名");
                                    } else {
                                        RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class).queryByUserName(text), new RxRequestCallBack<QueryByUserName>(mActivity) {
                                            @Override
                                            public void onSuccess(QueryByUserName queryByUserName) {
                                                // The confirmation screen receives the looked-up
                                                // user's name, phone, idcNo and id, together with
                                                // the selected vehicle's oid.
                                                Intent intent = new Intent(mActivity, SecondHandInfoConfirnActivity.class);
                                                intent.putExtra("name", queryByUserName.getName());
                                                intent.putExtra("phone", queryByUserName.getPhone());
                                                intent.putExtra("idcNo", queryByUserName.getIdcNo());
                                                intent.putExtra("oid", oid);
                                                intent.putExtra("id", queryByUserName.getId());
                                                ActivityUtil.jumpPage(mActivity, intent, false);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);

                                            }
                                        });
                                    }
                                }
                            })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes -1, an index that no row has, to the adapter's clearing method as the screen
        // closes.
        nestAdapter.clearOtherChecked(-1);
    }

}
