/*
 * Lists news items in pages of ten, fetched through the API's news call. Pull-to-refresh reloads
 * page one and load-more fetches the next page. currPage is shared state: refresh resets it to 1,
 * loadMore increments it before requesting, and the callbacks roll it back when a page comes back
 * empty or fails, so a later load-more asks for the same page again. Page one replaces the
 * adapter's list and later pages are appended. Tapping an item opens its URL in MyWebViewActivity,
 * and tapping the empty view reloads from page one.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.InfomationAdapter;
import com.calbero.ebike.base.BaseActivity;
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

public class InformationActivity extends BaseActivity implements OnItemClickListener {
	@BindView(R.id.toolbar)
	ToolbarTopView toolbar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private InfomationAdapter infomationAdapter;
	private List<InfoBean> resultList;
	/**
	 * The last page requested. It starts at 1 and only refresh, loadMore and the request callbacks
	 * change it.
	 */
	int currPage = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_information;
	}

	@Override
	protected void initView() {
		super.initView();
		toolbar.setTitleViewText("资讯中心");
		refreshLayout.setRefreshHeader(new ClassicsHeader(this));
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Schedules the header to close after 2000 ms whatever the result. The success and
				// error callbacks can close it sooner.
				refreshLayout.finishRefresh(2000);
				refresh();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				refreshLayout.finishLoadMore(2000);
				loadMore();
			}
		});
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		if (recyclerView.getLayoutManager() == null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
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

	private void refresh() {
		currPage = 1;
		request(1);
	}

	private void loadMore() {
		// Increments before requesting, so currPage already holds the new page while it loads. The
		// callbacks undo the step if the page is empty or fails.
		request(++currPage);
	}

	private void request(int currentPage) {
		RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).news(currentPage, 10), new RxRequestCallBack<PageList<InfoBean>>(mActivity) {
			@Override
			public void onSuccess(PageList<InfoBean> bean) {
				refreshLayout.finishRefresh(true);
				// An empty page one clears the list. An empty later page steps currPage back: if
				// page 3 comes back empty, currPage returns to 2.
				if (bean.getContent().size() == 0) {
					if (currentPage == 1) {
						infomationAdapter.setList(null);
					} else {
						currPage = currentPage - 1;
					}
					infomationAdapter.setEmptyView(getEmptyDataView());

					return;
				}
				// Ceiling of totalElements over the page size. For 25 elements, 25 / 10 = 2 plus 1
				// for the remainder gives 3 pages; 30 gives exactly 3.
				int totalPage = 0;

				if (bean.getTotalElements() % 10 == 0) {
					totalPage = bean.getTotalElements() / 10;
				} else {
					totalPage = bean.getTotalElements() / 10 + 1;
				}

				resultList = bean.getContent();
				if (currentPage == 1) {
					infomationAdapter.setList(resultList);
				} else {
					// A page beyond the computed total is dropped rather than appended.
					if (currentPage <= totalPage) {
						infomationAdapter.addData(resultList);
					}

				}

			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				// After a failed first page currPage becomes 0, so the next load-more requests
				// page 1.
				currPage = currentPage - 1;
				refreshLayout.finishRefresh(false);
				infomationAdapter.setEmptyView(getEmptyDataView());
			}
		});
	}

	private View getEmptyDataView() {
		// Inflated against recyclerView for its layout params but not attached; the adapter places
		// it when the list is empty.
		View emptyLayout = getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refresh();
			}
		});
		return emptyLayout;
	}

	@Override
	public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
		// The item is cast straight to InfoBean, so the adapter must hold only InfoBean items.
		InfoBean infoBean = (InfoBean) adapter.getItem(position);

		Intent intent = new Intent(mActivity, MyWebViewActivity.class);
		intent.putExtra("KEY_URL", infoBean.getUrl());
		ActivityUtil.jumpPage(mActivity, intent, false);
	}
}
