/*
 * Keeps one root view per fragment instance, inflating and binding it on the first onCreateView
 * and reusing it afterwards, and runs loadDataLazy at most once: the first time the view exists
 * while the user-visible hint is true. Both onResume and setUserVisibleHint try the lazy load
 * because either one may come last.
 */
package com.calbero.ebike.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calbero.ebike.util.RxUtil;

/**
 * Fragment 基类：布局只创建一次，首次对用户可见时调用 loadDataLazy()
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    private View mRootView;
    private Unbinder mUnbinder;
    private boolean mLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the kept view, first detaching it from its old parent, since a view
        // that still has a parent cannot be added to a new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            initView();
            initData();
        } else if (mRootView.getParent() != null) {
            // ViewPager 重新 attach 时复用已有布局
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // The hint defaults to true, so a fragment outside a pager loads on its first onResume;
        // mLoaded is never reset.
        if (!mLoaded && mRootView != null && getUserVisibleHint()) {
            mLoaded = true;
            loadDataLazy();
        }
    }

    protected abstract int getLayoutId();

    /** 首次对用户可见时加载数据 */
    protected abstract void loadDataLazy();

    /** 初始化控件，子类按需重写 */
    protected void initView() {
    }

    /** 初始化数据，在 initView 之后调用 */
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribe(this);
        // Null when no view was ever created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
