/*
 * Lists Vehicle items as item_my_car_rv rows showing the type name, vehicle number and brand.
 * LoadMoreModule marks it for the list library's load-more support.
 */
package com.calbero.ebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.Vehicle;

public class MyCarAdapter extends BaseQuickAdapter<Vehicle, BaseViewHolder> implements LoadMoreModule {
    public MyCarAdapter() {
        super(R.layout.item_my_car_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vehicle item) {
        helper.setText(R.id.tv_typeName, item.getTypeName());
        helper.setText(R.id.tv_vehicleNumber, item.getVehicleNumber());
        // Only the brand gets a fixed label prefix; the other two fields are shown bare.
        helper.setText(R.id.tv_brand, "车辆品牌：" + item.getBrand());

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }
}
