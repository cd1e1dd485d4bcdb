/*
 * Hosts three fragment pages in a ViewPager and keeps a row of three tab labels in step with it. A
 * tab tap, a swipe, or an EventBus NormalStrMsgEvent carrying "skip to service" all end in
 * selectTab. selectTab moves the pager only when needed and recolors the labels. The activity
 * registers on the default EventBus in initView and unregisters in onDestroy, so events arrive
 * only between those two calls.
 */
package com.calbero.ebike.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.adapter.CommonFragmentPagerAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.event.NormalStrMsgEvent;
import com.calbero.ebike.fragment.HomeFragment;
import com.calbero.ebike.fragment.MineFragment;
import com.calbero.ebike.fragment.ServiceCenterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页 / 政策法规 / 我的
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * Ordered to match the fragment list, so index i in both arrays refers to the same page.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        tabs = new TextView[]{tvHome, tvService, tvMine};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ServiceCenterFragment());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("首页", "政策法规", "我的")));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe has already moved the pager, so selectTab skips setCurrentItem here and
                // only updates the labels.
                selectTab(position);
            }
        });
        // Starts on page 0. The pager already shows item 0, so only the labels change.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Without this guard a label tap would loop: setCurrentItem to another page fires
        // onPageSelected, which calls selectTab again with the same position. That second call
        // finds the pager already there and only recolors.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            // The selected label gets colorPrimary and every other label is gray. For example,
            // position 1 highlights only tvService.
            tabs[i].setTextColor(i == position ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.GRAY);
        }
    }

    @OnClick({R.id.tv_home, R.id.tv_service, R.id.tv_mine})
    public void onClick(View view) {
        // Ids map to page indexes 0, 1 and 2, the same order as the tabs array and the fragment
        // list.
        switch (view.getId()) {
            case R.id.tv_home:
                selectTab(0);
                break;
            case R.id.tv_service:
                selectTab(1);
                break;
            case R.id.tv_mine:
                selectTab(2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NormalStrMsgEvent event) {
        // Needs an exact string match, so any other message is ignored. ThreadMode.MAIN delivers
        // the event on the main thread, where selectTab may touch views.
        if ("skip to service".equals(event.getMsg())) {
            selectTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
