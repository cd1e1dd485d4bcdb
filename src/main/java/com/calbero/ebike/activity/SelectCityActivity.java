/*
 * Lets the user pick a city from a list supplied by the server. initData loads the list once.
 * Tapping a row marks it and registers a callback that stores cityKey and city. On commit, when
 * the caller set is_register, the choice goes straight back through setResult with both city and
 * cityKey. Otherwise cityKey is sent to the server as the default city, and only after success is
 * a CityEvent posted and the result returned, carrying city alone.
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
import com.calbero.ebike.adapter.SelectCityAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.CityList;
import com.calbero.ebike.data.request.DefaultCity;
import com.calbero.ebike.event.CityEvent;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_commit)
    Button btCommit;

    private SelectCityAdapter nestAdapter;
    List<CityList> resultList = new ArrayList<>();
    private String city;
    private String cityKey;
    /**
     * This is a double compared with the int row position. The value -1 makes the first tap on any
     * row count as a change.
     */
    private double pos = -1;
    /**
     * Read from the starting intent in initView. It is false when the extra is absent, which sends
     * the choice to the server.
     */
    private boolean is_register;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("选择默认城市");

        is_register = getIntent().getBooleanExtra("is_register", false);

        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        nestAdapter = new SelectCityAdapter(this);
        recyclerView.setAdapter(nestAdapter);

        nestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Re-tapping the selected row is ignored. A new row clears the others, replaces
                // the callback and redraws the list.
                if (pos != position) {
                    nestAdapter.clearOtherChecked(position);
                    pos = position;
                    nestAdapter.setCityKeyInterface(new SelectCityAdapter.OnClickCallBack() {
                        @Override
                        public void getCityKey(String cityKey, String city) {
                            SelectCityActivity.this.cityKey = cityKey;
                            SelectCityActivity.this.city = city;
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        request();
    }

    private void request() {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).getCityList(), new RxRequestCallBack<List<CityList>>(mActivity) {
            @Override
            public void onSuccess(List<CityList> cityList) {
                // Appends to resultList, which starts empty. request is only called from initData,
                // so the list is filled once.
                resultList.addAll(cityList);
                nestAdapter.setList(resultList);
            }
        });
    }

    @OnClick({R.id.bt_commit})
    public void onClick() {
        requestSubmit();
    }

    private void requestSubmit() {
        // cityKey stays unset until the adapter calls getCityKey, so committing before a selection
        // only shows a toast.
        if (TextUtils.isEmpty(cityKey)) {
            toast("请选择城市");
            return;
        }
        if (is_register == true) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("cityKey", cityKey);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            DefaultCity defaultCity = new DefaultCity();
            defaultCity.setDefaultCity(cityKey);

            RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class).setDefaultCity(defaultCity), new RxRequestCallBack<Object>(mActivity) {
                @Override
                public void onSuccess(Object object) {
                    // Posted only after the server accepts the new default, so listeners are sent
                    // the city name only once the server has accepted it.
                    EventBus.getDefault().post(new CityEvent(city));
                    Intent intent = new Intent();
                    intent.putExtra("city", city);
                    // Unlike the registration path, this result carries only the city name and not
                    // cityKey.
                    setResult(RESULT_OK, intent);
                    finish();
                    toast("默认城市修改成功");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nestAdapter.clearOtherChecked(-1);
        EventBus.getDefault().unregister(this);
    }

}
