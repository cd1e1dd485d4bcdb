/*
 * Shows the profile tab: a titled toolbar with no back control and six entries. Five entries open
 * another page while the host activity stays open. The sixth asks the server to log out and runs
 * the local logout only on success. Nothing is loaded lazily because the tab's content is fixed.
 */
package com.calbero.ebike.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.activity.CancellationActivity;
import com.calbero.ebike.activity.CertificationActivity;
import com.calbero.ebike.activity.FeedBackActivity;
import com.calbero.ebike.activity.PersonalActivity;
import com.calbero.ebike.activity.SelectCityActivity;
import com.calbero.ebike.base.BaseFragment;
import com.calbero.ebike.data.API;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.UserUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadDataLazy() {
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("我的");
        // INVISIBLE rather than GONE keeps the space the back view takes up in the toolbar.
        toolbar.getBackView().setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tv_personal, R.id.tv_certification, R.id.tv_city, R.id.tv_feedback, R.id.tv_cancellation, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal:
                // Passing false keeps this tab's activity on the stack, so back returns here.
                ActivityUtil.jumpPage(mActivity, PersonalActivity.class, false);
                break;
            case R.id.tv_certification:
                ActivityUtil.jumpPage(mActivity, CertificationActivity.class, false);
                break;
            case R.id.tv_city:
                ActivityUtil.jumpPage(mActivity, SelectCityActivity.class, false);
                break;
            case R.id.tv_feedback:
                ActivityUtil.jumpPage(mActivity, FeedBackActivity.class, false);
                break;
            case R.id.tv_cancellation:
                ActivityUtil.jumpPage(mActivity, CancellationActivity.class, false);
                break;
            case R.id.tv_logout:
                // The request is registered against this fragment, so the RxUtil.unsubscribe(this)
                // in BaseFragment.onDestroy covers it; if the request fails, onSuccess is not
                // reached and UserUtil.logout is not called.
                RxUtil.getInstance().addFragmentSubscribe(this, HttpClient.getService(API.class).logout(), new RxRequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result) {
                        UserUtil.logout(mActivity);
                    }
                });
                break;
        }
    }
}
