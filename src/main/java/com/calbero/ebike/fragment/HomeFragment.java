/*
 * Builds the home screen: a toolbar showing the user's city, an image banner, a fixed three-entry
 * menu grid, the first news item, the first policy item and the first of the user's vehicles. Each
 * server-backed section has its own asynchronous request, registered through RxUtil against this
 * fragment. reqVehicleData fires all four at once, so their callbacks may arrive in any order. The
 * list fields and vehicle keep the last responses, and the click handlers read them later to
 * choose which page to open. A pull-to-refresh or a CityEvent on the EventBus reruns the same four
 * requests.
 */
package com.calbero.ebike.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.activity.InformationActivity;
import com.calbero.ebike.activity.MyCarActivity;
import com.calbero.ebike.activity.MyCarInfoActivity;
import com.calbero.ebike.activity.MyWebViewActivity;
import com.calbero.ebike.activity.OldCarInfoFirstActivity;
import com.calbero.ebike.activity.SelectCarActivity;
import com.calbero.ebike.adapter.HomeBannerAdapter;
import com.calbero.ebike.adapter.HomeMenuAdapter;
import com.calbero.ebike.base.BaseFragment;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.AuthInfo;
import com.calbero.ebike.data.bean.BannerBean;
import com.calbero.ebike.data.bean.DataBean;
import com.calbero.ebike.data.bean.InfoBean;
import com.calbero.ebike.data.bean.MyCarInfo;
import com.calbero.ebike.data.bean.UserLoginBean;
import com.calbero.ebike.data.bean.Vehicle;
import com.calbero.ebike.event.CityEvent;
import com.calbero.ebike.event.NormalStrMsgEvent;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.ApkUtil;
import com.calbero.ebike.util.PageList;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.util.UserUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv_icon_policies)
    ImageView ivIconPolicies;
    @BindView(R.id.tv_title_policies)
    TextView tvTitlePolicies;
    @BindView(R.id.tv_time_policies)
    TextView tvTimePolicies;


    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.info_1)
    LinearLayout info_1;
    @BindView(R.id.info_no_data)
    TextView info_no_data;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_vehicleNumber)
    TextView tvVehicleNumber;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_car_more)
    TextView tvCarMore;

    @BindView(R.id.tv_info_more)
    TextView tvInfoMore;
    @BindView(R.id.tv_policy_more)
    TextView tvPolicyMore;
    /**
     * Banner items from the last banner response. They are cleared and refilled in place, and the
     * banner click listener indexes into this same list by position.
     */
    List<BannerBean> beanList = new ArrayList<>();
    /**
     * Replaced wholesale by the news response content. The info_1 click reads only element 0, and
     * an empty list turns that click into a no-op.
     */
    List<InfoBean> beanNewsList = new ArrayList<>();
    /**
     * Replaced wholesale by the policy response content. The info_2 click reads only element 0 and
     * returns early when the list is empty.
     */
    List<InfoBean> beanPoliciesList = new ArrayList<>();
    /**
     * Menu entries for the grid. initRecycleView appends three entries each time it runs, and the
     * adapter receives this list only when it is first created.
     */
    List<DataBean> dateBean = new ArrayList<>();
    /**
     * First vehicle of the last non-empty vehicle response, and null until one arrives. The
     * tv_detail click reads its id.
     */
    private Vehicle vehicle;

    public HomeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The car card starts hidden with the no-data view shown, and the vehicle callback later
     * decides which one stays visible. Data requests start before the grid is built and before the
     * bus registration, so the menu does not wait on the network.
     */
    @Override
    protected void loadDataLazy() {
        toolbar.setTitleViewText("首页");
        toolbar.getBackView().setVisibility(View.INVISIBLE);
        llCarInfo.setVisibility(View.GONE);
        llNodata.setVisibility(View.VISIBLE);
        reqVehicleData();
        initRecycleView();

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stored login JSON is parsed with fastjson only to read the city name for the
        // toolbar's right-hand text. A later CityEvent overwrites that text.
        UserLoginBean userLoginBean = JSON.parseObject(UserUtil.getUserLoginJson(getActivity()), UserLoginBean.class);

        String cityName = userLoginBean.getCityName();
        toolbar.setCommitViewText(cityName);

        toolbar.getCommitView().setTextSize(12);
    }


    /**
     * Runs on every resume, not only the first. It checks for an app upgrade and attaches the
     * pull-to-refresh listener again, replacing the earlier one.
     */
    @Override
    public void onResume() {
        super.onResume();
        ApkUtil.checkUpgrade(mActivity);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) schedules the spinner to close after 2000 ms. request() also
                // ends the refresh itself, with true or false depending on the vehicle call's
                // outcome.
                refreshLayout.finishRefresh(2000);
                reqVehicleData();
            }
        });
    }

    /**
     * Reloads every server-backed section, always asking for the first page. It is shared by first
     * load, pull-to-refresh and city changes.
     */
    private void reqVehicleData() {
        initBanner();
        initNewsBanner(0);
        request(0);
        initPolicies(0);
    }

    /**
     * Always requests page 0 with 10 items from the information endpoint. The list is cleared
     * first, so if this request fails the info_1 click does nothing rather than opening stale
     * content.
     */
    private void initNewsBanner(int page) {
        if (beanNewsList.size() > 0) {
            beanNewsList.clear();
        }
        RxUtil.getInstance().addFragmentSubscribe(HomeFragment.this, HttpClient
                .getService(API.class)
                .information(0, 10), new RxRequestCallBack<PageList<InfoBean>>(mActivity) {
            @Override
            public void onSuccess(PageList<InfoBean> response) {
                // Only the first item is shown. If 10 items come back, the title, online date and
                // picture of index 0 fill the card and the other nine are kept only in the field.
                if (response.getContent().size() > 0) {
                    beanNewsList = response.getContent();
                    if (beanNewsList.size() > 0) {
                        info_1.setVisibility(View.VISIBLE);
                        info_no_data.setVisibility(View.GONE);
                    } else {
                        info_1.setVisibility(View.GONE);
                        info_no_data.setVisibility(View.VISIBLE);
                    }
                    tv_title.setText(beanNewsList.get(0).getTitle());
                    tv_time.setText(beanNewsList.get(0).getOnlineDate());
                    // A null or empty picture URL hides the icon. Otherwise Glide loads it with
                    // the logo as placeholder and caches both the original and transformed images
                    // on disk.
                    if (beanNewsList.get(0).getPicture() != null && !TextUtils.isEmpty(beanNewsList.get(0).getPicture())) {
                        iv_icon.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.logo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(mActivity).load(beanNewsList.get(0).getPicture()).apply(options).into(iv_icon);
                    } else {
                        iv_icon.setVisibility(View.GONE);
                    }


                } else {
                    // An empty page hides the news card and shows the no-data text in its place.
                    info_1.setVisibility(View.GONE);
                    info_no_data.setVisibility(View.VISIBLE);
                }
            }

            // Delegates to the shared callback's error handling. The news views keep whatever they
            // showed before.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Mirrors initNewsBanner against the news endpoint, page 0 and size 10. An empty result blanks
     * the title, date and icon instead of switching to a separate no-data view.
     */
    private void initPolicies(int page) {
        if (beanPoliciesList.size() > 0) {
            beanPoliciesList.clear();
        }
        RxUtil.getInstance().addFragmentSubscribe(HomeFragment.this, HttpClient
                .getService(API.class)
                .news(0, 10), new RxRequestCallBack<PageList<InfoBean>>(mActivity) {
            @Override
            public void onSuccess(PageList<InfoBean> response) {
                if (response.getContent().size() > 0) {
                    // The list reference is replaced, and the info_2 click reads element 0 of this
                    // new list.
                    beanPoliciesList = response.getContent();

                    tvTitlePolicies.setText(beanPoliciesList.get(0).getTitle());
                    tvTimePolicies.setText(beanPoliciesList.get(0).getOnlineDate());

                    if (beanPoliciesList.get(0).getPicture() != null && !TextUtils.isEmpty(beanPoliciesList.get(0).getPicture())) {
                        ivIconPolicies.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.logo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

                        Glide.with(mActivity).load(beanPoliciesList.get(0).getPicture()).apply(options).into(ivIconPolicies);
                    } else {
                        ivIconPolicies.setVisibility(View.GONE);
                    }
                } else {
                    tvTitlePolicies.setText("");
                    tvTimePolicies.setText("");
                    ivIconPolicies.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Builds a one-row grid of three menu entries. The layout manager and adapter are set only
     * when absent, so a repeated call leaves the existing adapter, click handling included, in
     * place.
     */
    private void initRecycleView() {
        dateBean.add(new DataBean(R.drawable.home_2, "旧车录入"));
        dateBean.add(new DataBean(R.drawable.home_3, "二手车交易"));
        dateBean.add(new DataBean(R.drawable.home_4, "保险服务"));
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        }

        if (recyclerView.getAdapter() == null) {
            HomeMenuAdapter menuAdapter = new HomeMenuAdapter();

            menuAdapter.setList(dateBean);
            menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The adapter position maps straight to the entry order added above. Positions
                    // 0 and 1 open a confirmation dialog first, and position 2 opens a web page
                    // directly.
                    switch (position) {
                        case 0:
                            // Back press and outside taps are disabled, so the dialog closes only
                            // through its buttons. Only confirming continues, to requestOldcar.
                            new XPopup.Builder(getContext()).dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asConfirm("提示", "  本操作系统由车主自助式在手机端操作,你所提供录入信息的真实性由你本人负责,因为虚假信息导致的一切后果,包括刑事责任由你本人承担!",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    requestOldcar();
                                                }
                                            }).show();
                            break;
                        case 1:
                            // Same non-dismissible confirmation. Confirming opens
                            // SelectCarActivity.
                            new XPopup.Builder(getContext()).dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asConfirm("提示", "  鉴于电动车是一个抵押制的产品，由买卖双方按照市场规则约定一个公允的价值，由此隐瞒或其他不当行为导致的一切后果由买卖双方自行承担。" +
                                            "如因本次信息变更过程中隐瞒、不真实或其他不当行为导致的一切后果由当事人负一切责任。",

                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    ActivityUtil.jumpPage(mActivity, SelectCarActivity.class, false);
                                                }
                                            }).show();

                            break;
                        case 2:
                            // MyWebViewActivity reads the page address from the KEY_URL extra. The
                            // banner and info cards use the same extra.
                            Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                            intent.putExtra("KEY_URL", "https://act.tk.cn/channel/nprd/trace-calbero-h5/");
                            ActivityUtil.jumpPage(mActivity, intent, false);
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Calls the info endpoint before entering the old-car flow. Navigation happens only inside
     * onSuccess, so a failed call leaves the user on this screen.
     */
    private void requestOldcar() {
        RxUtil.getInstance().addFragmentSubscribe(HomeFragment.this, HttpClient
                .getService(API.class)
                .info(), new RxRequestCallBack<AuthInfo>(mActivity) {
            @Override
            public void onSuccess(AuthInfo response) {
                // A non-empty "oldCarInfo1" preference marks an unfinished entry from an earlier
                // session, which triggers a resume-or-restart prompt.
                String oldCarInfo_json = SpUtil.getString(mActivity, "oldCarInfo1", "");

                if (!TextUtils.isEmpty(oldCarInfo_json)) {
                    new XPopup.Builder(getContext())
                            .asConfirm("提示", "继续上次信息录入？", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityUtil.jumpPage(mActivity,
                                            OldCarInfoFirstActivity.class, false);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // On cancel, all seven draft keys are blanked before opening
                                    // the first entry screen, so that screen starts from empty
                                    // values.
                                    SpUtil.putString(mActivity, "oldCarInfo1", "");
                                    SpUtil.putString(mActivity, "oldCarInfo2", "");
                                    SpUtil.putString(mActivity, "oldCarInfo3", "");
                                    SpUtil.putString(mActivity, "clsyxz", "");
                                    SpUtil.putString(mActivity, "ssxq", "");
                                    SpUtil.putString(mActivity, "zgjg", "");
                                    SpUtil.putString(mActivity, "cllx", "");
                                    ActivityUtil.jumpPage(mActivity, OldCarInfoFirstActivity.class, false);
                                }
                            })
                            .show();
                } else {
                    ActivityUtil.jumpPage(mActivity, OldCarInfoFirstActivity.class, false);
                }
            }
        });
    }


    /**
     * On success, copies the response into beanList and installs a fresh HomeBannerAdapter over
     * it. It also sets rounded corners of radius 20, indicator widths of 40 and 60 for normal and
     * selected, and a click handler.
     */
    private void initBanner() {
        //Banner设置适配器
        RxUtil.getInstance().addFragmentSubscribe(HomeFragment.this, HttpClient
                .getService(API.class)
                .banner(), new RxRequestCallBack<List<BannerBean>>(mActivity) {
            @Override
            public void onSuccess(List<BannerBean> response) {

                beanList.clear();
                beanList.addAll(response);


                banner.setAdapter(new HomeBannerAdapter(beanList))
                        .addBannerLifecycleObserver(mActivity)//添加生命周期观察者
                        .setIndicator(new RectangleIndicator(mActivity))
                        .setBannerRound2(20)
                        .setIndicatorNormalWidth(40)
                        .setIndicatorSelectedWidth(60)
                        .setIndicatorRadius(20)
                        .setOnBannerListener((data, position) -> {
                            // A click opens a page only when the tapped item's isSkip is true.
                            // That item's URL is passed as KEY_URL, and items with isSkip false
                            // ignore taps.
                            if (position >= 0) {
                                if (beanList.get(position).isSkip()) {
                                    Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                                    intent.putExtra("KEY_URL", beanList.get(position).getUrl());
                                    ActivityUtil.jumpPage(mActivity, intent, false);

                                }

                            }
                        });

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }


    /**
     * ButterKnife routes clicks from these five views here. Both info cards open the URL of their
     * list's first item and do nothing while that list is empty.
     */
    @OnClick({R.id.info_1, R.id.info_2, R.id.tv_detail, R.id.tv_info_more, R.id.tv_policy_more})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.info_2:
                if (beanPoliciesList.size() <= 0) {
                    return;
                }
                intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("KEY_URL", beanPoliciesList.get(0).getUrl());
                ActivityUtil.jumpPage(mActivity, intent, false);
                break;
            case R.id.info_1:
                if (beanNewsList.size() <= 0) {
                    return;
                }
                intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("KEY_URL", beanNewsList.get(0).getUrl());
                ActivityUtil.jumpPage(mActivity, intent, false);
                break;
            case R.id.tv_detail:
                // Uses the vehicle stored by request(), which is assigned only when the vehicle
                // list came back non-empty.
                requestVehicle(vehicle.getId());
                break;

            case R.id.tv_info_more:
                // Posts a NormalStrMsgEvent with the text "skip to service" on the default bus
                // instead of opening a page. Whichever subscriber receives it decides what to
                // show.
                EventBus.getDefault().post(new NormalStrMsgEvent("skip to service"));
                break;
            case R.id.tv_policy_more:
                ActivityUtil.jumpPage(mActivity, InformationActivity.class, false);
                break;


        }
    }

    /**
     * Fetches the first 10 vehicles of the given page. An empty page shows the no-data view and
     * hides "more". Otherwise the card shows the first vehicle's number and type name.
     */
    private void request(int page) {
        RxUtil.getInstance().addFragmentSubscribe(HomeFragment.this, HttpClient
                .getService(API.class)
                .vehicle(page, 10), new RxRequestCallBack<PageList<Vehicle>>(mActivity) {
            @Override
            public void onSuccess(PageList<Vehicle> response) {
                refreshLayout.finishRefresh(true);
                if (response.getContent().size() == 0) {
                    llCarInfo.setVisibility(View.GONE);
                    tvCarMore.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);


                } else {
                    llCarInfo.setVisibility(View.VISIBLE);
                    tvCarMore.setVisibility(View.VISIBLE);
                    llNodata.setVisibility(View.GONE);

                    // Kept in a field because the tv_detail click needs this vehicle's id later.
                    vehicle = response.getContent().get(0);
                    tvVehicleNumber.setText(vehicle.getVehicleNumber());
                    tvDes.setText(vehicle.getTypeName());
                    ivCar.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);
                    // Rebound on each successful load, so "more" always captures the latest
                    // response. That whole PageList is passed as the "data" extra, which requires
                    // it to be Serializable or Parcelable for putExtra to accept it.
                    tvCarMore.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, MyCarActivity.class);
                        intent.putExtra("data", response);
                        ActivityUtil.jumpPage(mActivity, intent, false);
                    });
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Ends the pull-to-refresh with a failure state, after the shared callback has
                // handled the error.
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Loads one vehicle's detail by id and only then opens MyCarInfoActivity. The detail goes in
     * as "datas" and the same id as "id", so the next screen gets both without refetching.
     */
    private void requestVehicle(String id) {
        RxUtil.getInstance().addFragmentSubscribe(HomeFragment.this, HttpClient
                .getService(API.class)
                .queryDetailById(id), new RxRequestCallBack<MyCarInfo>(mActivity) {
            @Override
            public void onSuccess(MyCarInfo response) {
                Intent intent = new Intent(mActivity, MyCarInfoActivity.class);
                intent.putExtra("datas", response);
                intent.putExtra("id", id);
                ActivityUtil.jumpPage(mActivity, intent, false);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(CityEvent event) {
        toolbar.setCommitViewText(event.getMsg());
        reqVehicleData();
    }

    /**
     * Unregisters so the bus no longer holds this fragment after it is destroyed. Registration
     * happens in loadDataLazy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
