/*
 * Lists OldCar.OldCarSecondDTO battery entries as item_old_car_battery_info rows.
 */
package com.calbero.ebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.OldCar;

public class OldCarBatteryInfoAdapter extends BaseQuickAdapter<OldCar.OldCarSecondDTO, BaseViewHolder> {
    public OldCarBatteryInfoAdapter() {
        super(R.layout.item_old_car_battery_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldCar.OldCarSecondDTO item) {
        // Brand and model share one text view, separated by two spaces; the serial goes alone in
        // the second view.
        helper.setText(R.id.tv_battery_brand, item.getBrand() + "  " + item.getBatModel());
        helper.setText(R.id.tv_battery_info, item.getBatSerial());

    }
}
