/*
 * Shows a read-only review of an old-vehicle record before the photo step. The record arrives as a
 * JSON string in the "oldCar" Intent extra and is parsed into an OldCar bean. initData turns it
 * into three label/value groups: vehicle, battery and owner. A few vehicle rows come from values
 * stored through SpUtil rather than from the bean. The groups feed an accordion-style
 * ExpandableListView, and the Next button forwards the unchanged JSON string to
 * OldCarPhotoActivity.
 */
package com.calbero.ebike.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.bean.ChildModel;
import com.calbero.ebike.data.bean.GroupModel;
import com.calbero.ebike.data.bean.OldCar;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.GsonUtils;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.util.ArrayList;
import java.util.List;

public class OldCarReviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.expandable_listview)
    ExpandableListView expandableListView;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Raw JSON kept as received so the next screen gets exactly the same payload, not a
     * re-serialized bean.
     */
    private String oldCar;
    private OldCar bean;
    private ExpandableAdapter expandableAdapter;
    /**
     * Group i in this list owns the row list at index i of childArray, so both lists must be
     * appended in the same order.
     */
    private List<GroupModel> groupArray = new ArrayList<GroupModel>();
    /**
     * The adapter holds these same list instances, so rows added here after setAdapter show up
     * once notifyDataSetChanged is called.
     */
    private List<List<ChildModel>> childArray = new ArrayList<List<ChildModel>>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car_review;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("复核");
    }

    @Override
    public void initData() {
        super.initData();
        oldCar = getIntent().getStringExtra("oldCar");
        bean = GsonUtils.getBean(oldCar, OldCar.class);

        expandableListView.setGroupIndicator(null);
        // Built while both lists are still empty; it keeps references to them rather than taking a
        // snapshot.
        expandableAdapter = new ExpandableAdapter(this, groupArray, R.layout.item_oldcar_group, childArray, R.layout.item_oldcar_child);
        expandableListView.setAdapter(expandableAdapter);
        groupArray.add(new GroupModel("车辆信息"));
        groupArray.add(new GroupModel("电池信息"));
        groupArray.add(new GroupModel("车辆所属人信息"));
        // These four values come from SpUtil with an empty-string default, so a missing key shows
        // a blank value instead of failing.
        String clsyxz = SpUtil.getString(this, "clsyxz", "");//车辆使用性质
        String xzqh = SpUtil.getString(this, "ssxq", "");//所属辖区
        String zgjg = SpUtil.getString(this, "zgjg", "");//主管机构
        String cllx = SpUtil.getString(this, "cllx", "");//车辆类型
        List<ChildModel> vehicleChildren = new ArrayList<>();

        vehicleChildren.add(new ChildModel("车架号", bean.getVehicle().getVehicleSerial()));
        vehicleChildren.add(new ChildModel("产品合格证书编号", bean.getVehicle().getQualityCertifyCode()));
        vehicleChildren.add(new ChildModel("CCC证书编号", bean.getVehicle().getCccCertifyCode()));
        vehicleChildren.add(new ChildModel("电机编号", bean.getVehicle().getMotorNo()));
        vehicleChildren.add(new ChildModel("车辆类型", cllx));
        vehicleChildren.add(new ChildModel("品牌", bean.getVehicle().getBrand()));
        vehicleChildren.add(new ChildModel("生产企业", bean.getVehicle().getManufacturer()));
        vehicleChildren.add(new ChildModel("销售企业名称", bean.getVehicle().getShopName()));
        vehicleChildren.add(new ChildModel("车身颜色", bean.getVehicle().getColor()));
        vehicleChildren.add(new ChildModel("续航里程（km）", bean.getVehicle().getMileage()));
        vehicleChildren.add(new ChildModel("最大时速（km/h）", bean.getVehicle().getMaxSpeed()));
        vehicleChildren.add(new ChildModel("车身长（mm）", bean.getVehicle().getLength()));
        vehicleChildren.add(new ChildModel("车身宽（mm）", bean.getVehicle().getWidth()));
        vehicleChildren.add(new ChildModel("车身高（mm）", bean.getVehicle().getHeight()));
        vehicleChildren.add(new ChildModel("整车重（kg）", bean.getVehicle().getWeight()));
        vehicleChildren.add(new ChildModel("生产日期", bean.getVehicle().getProducingDate()));
        vehicleChildren.add(new ChildModel("购买价格（元）", bean.getVehicle().getVehiclePrice()));
        vehicleChildren.add(new ChildModel("车辆使用性质", clsyxz));
        vehicleChildren.add(new ChildModel("主管机构", zgjg));
        vehicleChildren.add(new ChildModel("所属辖区", xzqh));
        vehicleChildren.add(new ChildModel("轮胎数", bean.getVehicle().getTireNumber()));
        vehicleChildren.add(new ChildModel("轮胎规格", bean.getVehicle().getTireSize()));
        vehicleChildren.add(new ChildModel("车辆型号", bean.getVehicle().getVehicleModel()));
        vehicleChildren.add(new ChildModel("轴距(mm)", bean.getVehicle().getWheelbase()));

        // Added first to match the first group title.
        childArray.add(vehicleChildren);

        List<ChildModel> batteryChildren = new ArrayList<>();
        // Emits eight rows per battery. A header row ("车辆电池" plus a 1-based index) is inserted
        // only when there are several batteries: two batteries give 2 × (1 + 8) = 18 rows, one
        // gives 8, and none leaves the group empty.
        for (int i = 0; i < bean.getBatteryList().size(); i++) {
            if (bean.getBatteryList().size() > 1) {
                batteryChildren.add(new ChildModel("车辆电池" + (i + 1), ""));
            }
            batteryChildren.add(new ChildModel("电池类型", bean.getBatteryList().get(i).getBatType()));
            batteryChildren.add(new ChildModel("电池电压", bean.getBatteryList().get(i).getBatVoltage()));
            batteryChildren.add(new ChildModel("电池容量", bean.getBatteryList().get(i).getBatCapacity()));
            batteryChildren.add(new ChildModel("品牌", bean.getBatteryList().get(i).getBrand()));
            batteryChildren.add(new ChildModel("电池型号", bean.getBatteryList().get(i).getBatModel()));
            batteryChildren.add(new ChildModel("电池序列号", bean.getBatteryList().get(i).getBatSerial()));
            batteryChildren.add(new ChildModel("生产厂家", bean.getBatteryList().get(i).getManufacturer()));
            batteryChildren.add(new ChildModel("生产日期", bean.getBatteryList().get(i).getProducingDate()));
        }
        childArray.add(batteryChildren);

        List<ChildModel> customerChildren = new ArrayList<>();

        customerChildren.add(new ChildModel("姓名", bean.getCustomer().getName()));
        // Only the exact string "0" is shown as female; any other value is shown as male.
        if (bean.getCustomer().getGender().equals("0")) {
            customerChildren.add(new ChildModel("性别", "女"));
        } else {
            customerChildren.add(new ChildModel("性别", "男"));
        }
        customerChildren.add(new ChildModel("身份证号", bean.getCustomer().getIdcNo()));
        customerChildren.add(new ChildModel("户籍地址", bean.getCustomer().getAddress()));
        customerChildren.add(new ChildModel("现联系住址", bean.getCustomer().getNowAddress()));
        customerChildren.add(new ChildModel("手机号", bean.getCustomer().getPhone()));
        customerChildren.add(new ChildModel("备用联系人", bean.getCustomer().getEmergencyContact()));
        customerChildren.add(new ChildModel("备用联系电话", bean.getCustomer().getEmergencyPhone()));

        childArray.add(customerChildren);

        // Needed because the lists were filled after the adapter was attached.
        expandableAdapter.notifyDataSetChanged();
        // 展开一组时折叠其余各组
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {

                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);

                    }

                }

            }

        });
        // Replaces the default group toggle: the handler toggles the group itself and returns true
        // to consume the click, so the list does not toggle it a second time.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.expandGroup(groupPosition, true);
                }
                // Scrolls toward the clicked group's position after the toggle.
                expandableListView.smoothScrollToPosition(groupPosition);
                return true;
            }
        });

    }


    @OnClick(R.id.bt_next)
    public void onClick() {
        LogUtil.d("复核数据", oldCar);
        Intent intent = new Intent(this, OldCarPhotoActivity.class);
        intent.putExtra("oldCar", oldCar);
        ActivityUtil.jumpPage(this, intent, false);
    }

    /**
     * Reads from the activity's group and child lists and renders groups as a title with an arrow,
     * and children as name/value rows.
     */
    class ExpandableAdapter extends BaseExpandableListAdapter {

        //组项和子项的布局资源id
        private int mExpandedGroupLayout, mChildLayout;//父和子
        private Context mContext;//当前上下文对象
        private LayoutInflater mInflater;//用来解析布局文件的对象
        //下面两个列表封装了要显示的数据
        private List<GroupModel> mGroupArray;
        /**
         * Outer index is the group position and inner index is the child position within that
         * group.
         */
        private List<List<ChildModel>> mChildArray;

        //构造函数
        public ExpandableAdapter(Context context, List<GroupModel> groupArray, int groupLayout,
                                 List<List<ChildModel>> childArray, int childLayout) {
            super();
            //初始化变量
            mContext = context;
            mExpandedGroupLayout = groupLayout;
            mChildLayout = childLayout;
            mGroupArray = groupArray;
            mChildArray = childArray;
            // The inflater is fetched once here and reused for every group and child view.
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * 获取子分类的单个数据
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Reads the activity's childArray field directly; that is the same list passed in as
            // mChildArray.
            return childArray.get(groupPosition).get(childPosition);
        }

        /**
         * 获取子分类ID
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The ID is the child's position within its group, so IDs repeat across groups.
            return childPosition;
        }

        /**
         * 获取子分类显示视图
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A view is inflated only when the list has none to recycle; a recycled view is fully
            // rebound below, so no state from an earlier row survives.
            if (convertView == null) {
                convertView = newChildView(parent);
            }
            bindChildView(convertView, mChildArray.get(groupPosition).get(childPosition));
            return convertView;
        }

        /**
         * 获取子分类数目
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // Throws if groupPosition has no matching entry in mChildArray, which is why groups
            // and child lists are added in pairs.
            return mChildArray.get(groupPosition).size();
        }

        /**
         * 获取大分类的单个数据
         */
        @Override
        public Object getGroup(int groupPosition) {
            return mGroupArray.get(groupPosition);
        }

        /**
         * 获取大类型数目
         */
        @Override
        public int getGroupCount() {
            return mGroupArray.size();
        }

        /**
         * 获取大分类显示的id
         */
        @Override
        public long getGroupId(int groupPosition) {
            // The ID is the group's position in mGroupArray.
            return groupPosition;
        }

        /**
         * 获取大分类显示样式
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = newGroupView(parent);
            }
            // isExpanded is passed so the arrow icon tracks the open/closed state each time the
            // list redraws the group.
            bindGroupView(convertView, mGroupArray.get(groupPosition), isExpanded);
            return convertView;
        }

        /**
         * id是否唯一
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * 是否子用户可以选择
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child rows receive clicks, even though no child click listener
            // is set here.
            return true;
        }

        /**
         * 填充大类型显示视图
         */
        private void bindGroupView(View view, GroupModel model, boolean isExpanded) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(model.getTitle());
            ImageView imageView = view.findViewById(R.id.iv_tip);//箭头
            // The right arrow marks a collapsed group and the down arrow an expanded one.
            if (!isExpanded) {
                imageView.setImageResource(R.drawable.right);
            } else {
                imageView.setImageResource(R.drawable.down);
            }
        }

        /**
         * 填充子分类显示视图
         */
        private void bindChildView(View view, ChildModel model) {

            TextView name = view.findViewById(R.id.tv_name);
            TextView value = view.findViewById(R.id.et_value);
            LinearLayout linearLayout = view.findViewById(R.id.ll_child);
            // Battery header rows, matched by the "车辆电池" text, get a white background that sets
            // them apart from the grey data rows. A data row whose label contained that text would
            // also turn white.
            if (model.getName().contains("车辆电池")) {
                linearLayout.setBackgroundColor(Color.WHITE);
            } else {
                linearLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
            name.setText(model.getName());
            value.setText(model.getValue());
        }

        /**
         * 创建大类型显示视图
         */
        public View newGroupView(ViewGroup parent) {
            // Inflates with attachToRoot false so the parent's layout params apply while the list
            // itself decides where to attach the view.
            return mInflater.inflate(mExpandedGroupLayout, parent, false);
        }

        /**
         * 创建子类型显示视图
         */
        public View newChildView(ViewGroup parent) {
            return mInflater.inflate(mChildLayout, parent, false);
        }
    }

}
