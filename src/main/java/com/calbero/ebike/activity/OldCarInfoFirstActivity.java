/*
 * Collects vehicle details in a form and hands them to OldCarBatteryInfoActivity. initData refills
 * the typed fields from a JSON draft stored under "oldCarInfo1". Fields that are chosen rather
 * than typed use a shared pick list: onClick fills keyList, valueList and type and opens
 * showDialog, and onItemClick writes the chosen label to the view and its code to a res* field.
 * The production date uses a time picker, and the district uses a city picker that also records
 * cityPickerId. next() validates the form, builds a {"vehicle": {...}} JSON object, saves it and
 * several labels through SpUtil, and starts the next screen with that JSON.
 */
package com.calbero.ebike.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.OldCarAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.OldCar;
import com.calbero.ebike.data.bean.RegionOffice;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.GsonUtils;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.popwindow.PopItemAction;
import com.calbero.ebike.view.popwindow.PopWindow;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OnItemClickListener so that every pick-list adapter built in showDialog reports taps
 * back to onItemClick here.
 */
public class OldCarInfoFirstActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.et_cjh)
    EditText etCjh;
    @BindView(R.id.et_cphgz)
    EditText etCphgz;
    @BindView(R.id.et_zsbh)
    EditText etZsbh;
    @BindView(R.id.et_djbh)
    EditText etDjbh;
    @BindView(R.id.et_cllx)
    TextView etCllx;
    @BindView(R.id.et_pp)
    EditText etPp;
    @BindView(R.id.et_scqy)
    EditText etScqy;
    @BindView(R.id.et_xsqymc)
    EditText etXsqymc;
    @BindView(R.id.et_csys)
    EditText etCsys;
    @BindView(R.id.et_xhlc)
    EditText etXhlc;
    @BindView(R.id.et_zdss)
    EditText etZdss;
    @BindView(R.id.et_csc)
    EditText etCsc;
    @BindView(R.id.et_csk)
    EditText etCsk;
    @BindView(R.id.et_csg)
    EditText etCsg;
    @BindView(R.id.et_zcz)
    EditText etZcz;
    @BindView(R.id.et_scrq)
    TextView etScrq;
    @BindView(R.id.et_gmjg)
    EditText etGmjg;
    @BindView(R.id.et_clsyxz)
    TextView etClsyxz;
    @BindView(R.id.et_zgjg)
    TextView etZgjg;
    @BindView(R.id.et_ssxq)
    TextView etSsxq;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.et_tireNumber)
    EditText etTireNumber;
    @BindView(R.id.et_tireSize)
    EditText etTireSize;
    @BindView(R.id.et_vehicleModel)
    EditText etVehicleModel;
    @BindView(R.id.et_wheelbase)
    EditText etWheelbase;
    @BindView(R.id.et_engineRating)
    EditText etEngineRating;
    @BindView(R.id.et_productName)
    EditText etProductName;
    @BindView(R.id.et_ratedLoad)
    EditText etRatedLoad;
    @BindView(R.id.et_standard)
    TextView etStandard;

    /**
     * Filled only by next(), each holding the trimmed text of its view at the moment the button is
     * pressed.
     */
    private String cjh;
    private String cphgz;
    private String zsbh;
    private String djbh;
    private String cllx;
    private String pp;
    private String scqy;
    private String xsqymc;
    private String csys;
    private String xhlc;
    private String zdss;
    private String csc;
    private String csk;
    private String csg;
    private String zcz;
    private String scrq;
    private String gmjg;
    private String clsyxz;
    private String zgjg;
    private String ssxq;
    private String tireNumber;
    private String tireSize;
    private String vehicleModel;
    private String wheelbase;
    private String engineRating;
    private String productName;
    private String ratedLoad;
    private String standard;

    /**
     * Codes chosen in the pick dialog, set in onItemClick. These codes, not the visible labels,
     * are what next() puts into the JSON. Each stays null until the user picks from its list.
     */
    private String resEtCllx;
    private String resClsyxz;
    private String resZgjg;
    private String resStandard;

    /**
     * Built once in initTimePicker during initView; onClick still checks for null before showing
     * it.
     */
    private TimePickerView pvTime;
    /**
     * Parallel lists: the label at index i in keyList belongs to the code at index i in valueList.
     * showDialog displays keyList, and onItemClick reads both lists at the tapped position.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();
    /**
     * Tags which field the current list belongs to. The empty initial value matches no branch in
     * onItemClick.
     */
    private String type = "";
    /**
     * Kept as a field so that onItemClick can close the pop-up that showDialog opened.
     */
    private PopWindow.Builder builder;

    /**
     * init(this) in initView must run before showCityPicker calls showCityPicker on it.
     */
    CityPickerView mPicker = new CityPickerView();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car_info_first;
    }


    /**
     * The time picker is built here so that pvTime exists before the date field can be clicked.
     */
    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("整车信息采集");
        initTimePicker();
        mPicker.init(this);

    }

    /**
     * Reads the draft that next() stores under the same key. Only typed fields and the production
     * date are restored. The type, use-nature, office, district and standard views and their codes
     * are not refilled, so they must be picked again before next() will pass.
     */
    @Override
    protected void initData() {
        super.initData();
        String oldCarInfo = SpUtil.getString(this, "oldCarInfo1", "");
        // The stored default is "", so on a first visit nothing is parsed and the form stays
        // empty.
        if (null != oldCarInfo && !TextUtils.isEmpty(oldCarInfo)) {
            // The stored JSON has the shape {"vehicle": {...}}, which is why every value is read
            // through getVehicle().
            OldCar oldCar = GsonUtils.getBean(oldCarInfo, OldCar.class);
            etCjh.setText(oldCar.getVehicle().getVehicleSerial());
            etCphgz.setText(oldCar.getVehicle().getQualityCertifyCode());
            etZsbh.setText(oldCar.getVehicle().getCccCertifyCode());
            etDjbh.setText(oldCar.getVehicle().getMotorNo());
            etPp.setText(oldCar.getVehicle().getBrand());
            etScqy.setText(oldCar.getVehicle().getManufacturer());
            etXsqymc.setText(oldCar.getVehicle().getShopName());
            etCsys.setText(oldCar.getVehicle().getColor());
            etXhlc.setText(oldCar.getVehicle().getMileage());
            etZdss.setText(oldCar.getVehicle().getMaxSpeed());
            etCsc.setText(oldCar.getVehicle().getLength());
            etCsk.setText(oldCar.getVehicle().getWidth());
            etCsg.setText(oldCar.getVehicle().getHeight());
            etZcz.setText(oldCar.getVehicle().getWeight());
            etScrq.setText(oldCar.getVehicle().getProducingDate());
            etGmjg.setText(oldCar.getVehicle().getVehiclePrice());
            etTireNumber.setText(oldCar.getVehicle().getTireNumber());
            etTireSize.setText(oldCar.getVehicle().getTireSize());
            etVehicleModel.setText(oldCar.getVehicle().getVehicleModel());
            etWheelbase.setText(oldCar.getVehicle().getWheelbase());
            etEngineRating.setText(oldCar.getVehicle().getEngineRating());
            etProductName.setText(oldCar.getVehicle().getProductName());
            etRatedLoad.setText(oldCar.getVehicle().getRatedLoad());



        }


    }

    /**
     * Each pick-list case clears the shared lists, sets type, fills the lists and opens the
     * dialog. The two fixed lists hold a single entry whose code is "1".
     */
    @OnClick({R.id.et_clsyxz, R.id.et_zgjg, R.id.et_scrq, R.id.et_ssxq, R.id.bt_next,R.id.et_standard,R.id.et_cllx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_cllx:
                keyList.clear();
                valueList.clear();
                type = "cllx";
                keyList.add("电动自行车");
                valueList.add("1");
                showDialog();
                break;
            case R.id.et_clsyxz:
                // The lists are cleared and type is set before the request. onSuccess does both
                // again, so the list built from the response replaces anything another click left
                // in the shared fields while the request was running.
                keyList.clear();
                valueList.clear();
                type = "clsyxz";
                // The dialog opens only from onSuccess, so nothing is shown until the use-nature
                // list arrives.
                RxUtil.getInstance().addActivitySubscribe(OldCarInfoFirstActivity.this,
                        HttpClient.getService(API.class).userNatures(), new RxRequestCallBack<List<RegionOffice>>(mActivity) {
                            @Override
                            public void onSuccess(List<RegionOffice> data) {
                                keyList.clear();
                                valueList.clear();
                                type = "clsyxz";
                                // Each RegionOffice gives its name as the label and its code as
                                // the value, which keeps the two lists index-aligned. An empty
                                // response opens an empty dialog.
                                for (int i = 0; i < data.size(); i++) {
                                    keyList.add(data.get(i).getName());
                                    valueList.add(data.get(i).getCode());
                                }
                                showDialog();

                            }
                        });
                break;
            case R.id.et_zgjg:
                keyList.clear();
                valueList.clear();
                type = "zgjg";
                // Uses the same pattern as the use-nature case, but loads the list from
                // regionOffice().
                RxUtil.getInstance().addActivitySubscribe(OldCarInfoFirstActivity.this,
                        HttpClient.getService(API.class).regionOffice(), new RxRequestCallBack<List<RegionOffice>>(mActivity) {
                            @Override
                            public void onSuccess(List<RegionOffice> data) {
                                keyList.clear();
                                valueList.clear();
                                type = "zgjg";
                                for (int i = 0; i < data.size(); i++) {
                                    keyList.add(data.get(i).getName());
                                    valueList.add(data.get(i).getCode());
                                }
                                showDialog();

                            }
                        });
                break;
            case R.id.et_standard:
                keyList.clear();
                valueList.clear();
                type = "standard";
                keyList.add("符合新标准GB17761-2018");
                valueList.add("1");
                showDialog();
                break;
            // Opens the date dialog. The chosen date is written by onTimeSelect in initTimePicker,
            // not here.
            case R.id.et_scrq:
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.et_ssxq:
                showCityPicker();
                break;
            case R.id.bt_next:
                next();
                break;
        }

    }

    /**
     * Sets up a three-level province, city and district wheel with five visible rows, no cyclic
     * scrolling and a custom item layout. The listener is replaced on each call, so only the
     * latest one receives the selection.
     */
    private void showCityPicker() {

        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .visibleItemsCount(5)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(false)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 区县信息
                if (province != null) {
                    String provinceName = province.getName();
                    String provinceId = province.getId();

                }
                if (city != null) {
                    String cityName = city.getName();
                    String cityId = city.getId();
                }
                if (district != null) {
                    String districtName = district.getName();
                    String districtId = district.getId();
                }

                // Joins the three names with spaces, so province "A", city "B" and district "C"
                // show as "A B C". The district id is kept separately and is sent as
                // regionManageCode.
                etSsxq.setText(province.getName() + " " + city.getName() + " " + district.getName());
                // Set in the same callback as the label, so a non-empty district label in next()
                // comes with an id from this screen.
                cityPickerId = district.getId();


            }


            @Override
            public void onCancel() {

            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /**
     * Builds a new RecyclerView, adapter and pop-up on every call, bound to the current keyList.
     * Taps reach onItemClick, which resolves them against the same lists.
     */
    private void showDialog() {
        View view = View.inflate(this, R.layout.recycleview_oldcar, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Falls back to a vertical LinearLayoutManager when the inflated layout does not set one,
        // since a RecyclerView lays out nothing without a layout manager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                    false));
        }
        OldCarAdapter recyclerViewAdapter = new OldCarAdapter();
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerViewAdapter.setList(keyList);
        recyclerView.setAdapter(recyclerViewAdapter);
        // The builder is stored in the field before show() so that onItemClick can reach it after
        // a tap.
        builder = new PopWindow.Builder(this);
        builder.setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("选项"))
                .setView(view)
                .show();

    }

    /**
     * Uses position as an index into both lists and uses type to choose the target view and code
     * field. For example, with type "zgjg", labels [A, B] and codes [x, y], tapping position 1
     * shows B and sets resZgjg to y.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        if ("clsyxz".equals(type)) {
            etClsyxz.setText(keyList.get(position));
            resClsyxz = valueList.get(position);
        } else if ("zgjg".equals(type)) {
            etZgjg.setText(keyList.get(position));
            resZgjg = valueList.get(position);
        } else if ("standard".equals(type)) {
            etStandard.setText(keyList.get(position));
            resStandard = valueList.get(position);
        } else if ("cllx".equals(type)) {
            etCllx.setText(keyList.get(position));
            resEtCllx = valueList.get(position);
        }


        // Closes the pop-up through the builder stored by showDialog.
        builder.create().dismiss();
    }

    /**
     * Configures a year, month and day picker; the three false flags hide the time-of-day wheels.
     * It opens on today and allows dates from 2010-01-01 up to now, and Calendar month 0 is
     * January.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);

        pvTime = new TimePickerBuilder(OldCarInfoFirstActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the date as yyyy-MM-dd, so 5 March 2021 is shown as "2021-03-05"; next()
                // sends that text unchanged as producingDate.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                etScrq.setText(simpleDateFormat.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        // In dialog mode, the container is stretched to full width at the bottom edge, and the
        // window gets a slide animation, bottom gravity and a 0.3 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Null until a district is chosen in the city picker; written in onSelected and sent as
     * regionManageCode.
     */
    private String cityPickerId;

    /**
     * Reads every view as trimmed text, then checks the required fields in screen order. The first
     * empty field gets focus and a toast, and the method returns without saving. Tire, model,
     * wheelbase, engine rating, product name and rated load are not checked and may go out as
     * empty strings.
     */
    private void next() {

        cjh = etCjh.getText().toString().trim();
        cphgz = etCphgz.getText().toString().trim();
        zsbh = etZsbh.getText().toString().trim();
        djbh = etDjbh.getText().toString().trim();
        cllx = etCllx.getText().toString().trim();
        pp = etPp.getText().toString().trim();
        scqy = etScqy.getText().toString().trim();
        xsqymc = etXsqymc.getText().toString().trim();
        csys = etCsys.getText().toString().trim();
        xhlc = etXhlc.getText().toString().trim();
        zdss = etZdss.getText().toString().trim();
        csc = etCsc.getText().toString().trim();
        csk = etCsk.getText().toString().trim();
        csg = etCsg.getText().toString().trim();
        zcz = etZcz.getText().toString().trim();
        scrq = etScrq.getText().toString().trim();
        gmjg = etGmjg.getText().toString().trim();


        clsyxz = etClsyxz.getText().toString().trim();
        zgjg = etZgjg.getText().toString().trim();
        ssxq = etSsxq.getText().toString().trim();
        tireNumber = etTireNumber.getText().toString().trim();
        tireSize = etTireSize.getText().toString().trim();
        vehicleModel = etVehicleModel.getText().toString().trim();
        wheelbase = etWheelbase.getText().toString().trim();
        engineRating = etEngineRating.getText().toString().trim();
        productName = etProductName.getText().toString().trim();
        ratedLoad = etRatedLoad.getText().toString().trim();
        standard = etStandard.getText().toString().trim();


        // Only the first missing field is reported, so a form with several blanks needs several
        // presses to reveal them all.
        if (TextUtils.isEmpty(cjh)) {
            etCjh.requestFocus();
            toast("请输入车架号");
            return;
        }
        if (TextUtils.isEmpty(cphgz)) {
            etCphgz.requestFocus();
            toast("请输入产品合格证书编号");
            return;
        }
        if (TextUtils.isEmpty(zsbh)) {
            etZsbh.requestFocus();
            toast("请输入CCC证书编号");
            return;
        }
        if (TextUtils.isEmpty(djbh)) {
            etDjbh.requestFocus();
            toast("请输入电机编号");
            return;
        }

        if (TextUtils.isEmpty(cllx)) {
            etCllx.requestFocus();
            toast("请输入车辆类型");
            return;
        }

        if (TextUtils.isEmpty(pp)) {
            etPp.requestFocus();
            toast("请输入品牌");
            return;
        }

        if (TextUtils.isEmpty(scqy)) {
            etScqy.requestFocus();
            toast("请输入生产企业");
            return;
        }

        if (TextUtils.isEmpty(xsqymc)) {
            etXsqymc.requestFocus();
            toast("请输入销售企业名称");
            return;
        }

        if (TextUtils.isEmpty(csys)) {
            etCsys.requestFocus();
            toast("请输入车身颜色");
            return;
        }

        if (TextUtils.isEmpty(xhlc)) {
            etXhlc.requestFocus();
            toast("请输入续航里程");
            return;
        }

        if (TextUtils.isEmpty(zdss)) {
            etZdss.requestFocus();
            toast("请输入最大时速");
            return;
        }

        if (TextUtils.isEmpty(csc)) {
            etCsc.requestFocus();
            toast("请输入车身长");
            return;
        }

        if (TextUtils.isEmpty(csk)) {
            etCsk.requestFocus();
            toast("请输入车身宽");
            return;
        }

        if (TextUtils.isEmpty(csg)) {
            etCsg.requestFocus();
            toast("请输入车身高");
            return;
        }

        if (TextUtils.isEmpty(zcz)) {
            etZcz.requestFocus();
            toast("请输入整车重");
            return;
        }

        if (TextUtils.isEmpty(scrq)) {
            etScrq.requestFocus();
            toast("请输入生产日期");
            return;
        }

        if (TextUtils.isEmpty(gmjg)) {
            etGmjg.requestFocus();
            toast("请输入购买价格");
            return;
        }

        // The picked fields are checked through their label text. onItemClick writes the label and
        // its code together, so a non-empty label means the matching res* code was also set.
        if (TextUtils.isEmpty(clsyxz)) {
            etClsyxz.requestFocus();
            toast("请选择车辆使用性质");
            return;
        }

        if (TextUtils.isEmpty(zgjg)) {
            etZgjg.requestFocus();
            toast("请选择主管机构");
            return;
        }

        if (TextUtils.isEmpty(ssxq)) {
            etSsxq.requestFocus();
            toast("请选择所属辖区");
            return;
        }

        if (TextUtils.isEmpty(standard)) {
            etStandard.requestFocus();
            toast("请选择依据标准");
            return;
        }

        // Typed fields go into the JSON as text, while picked fields go in as their codes
        // (resEtCllx, resClsyxz, resZgjg, resStandard). The district id goes in as
        // regionManageCode, and numberType is a fixed value.
        JSONObject jsonObject = new JSONObject();
        JSONObject vehicleJson = new JSONObject();
        vehicleJson.put("vehicleSerial", cjh);
        vehicleJson.put("qualityCertifyCode", cphgz);
        vehicleJson.put("cccCertifyCode", zsbh);
        vehicleJson.put("motorNo", djbh);
        vehicleJson.put("vehicleTypeId", resEtCllx);
        vehicleJson.put("brand", pp);
        vehicleJson.put("manufacturer", scqy);
        vehicleJson.put("shopName", xsqymc);
        vehicleJson.put("color", csys);
        vehicleJson.put("mileage", xhlc);
        vehicleJson.put("maxSpeed", zdss);
        vehicleJson.put("length", csc);
        vehicleJson.put("width", csk);
        vehicleJson.put("height", csg);
        vehicleJson.put("weight", zcz);
        vehicleJson.put("producingDate", scrq);
        vehicleJson.put("vehiclePrice", gmjg);
        vehicleJson.put("useNatureId", resClsyxz);
        vehicleJson.put("regionOfficeCode", resZgjg);
        vehicleJson.put("regionManageCode", cityPickerId);
        vehicleJson.put("numberType", "D1");
        vehicleJson.put("tireNumber", tireNumber);
        vehicleJson.put("tireSize", tireSize);
        vehicleJson.put("vehicleModel", vehicleModel);
        vehicleJson.put("wheelbase", wheelbase);
        vehicleJson.put("engineRating", engineRating);
        vehicleJson.put("productName", productName);
        vehicleJson.put("ratedLoad", ratedLoad);
        vehicleJson.put("standard", resStandard);

        jsonObject.put("vehicle", vehicleJson);


        LogUtil.d("整车信息", jsonObject.toString());
        // Saved under the same key that initData reads, so reopening this screen refills the typed
        // fields. The four labels are stored under their own keys, which initData does not read.
        SpUtil.putString(this, "oldCarInfo1", jsonObject.toString());
        SpUtil.putString(this, "clsyxz", clsyxz);
        SpUtil.putString(this, "ssxq", ssxq);
        SpUtil.putString(this, "zgjg", zgjg);
        SpUtil.putString(this, "cllx", cllx);

        // The next screen receives the same JSON string that was just saved, under the extra
        // "oldCar".
        Intent intent = new Intent(this, OldCarBatteryInfoActivity.class);
        intent.putExtra("oldCar", jsonObject.toString());
        ActivityUtil.jumpPage(this, intent, false);


    }
}
