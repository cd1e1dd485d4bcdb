/*
 * Fills one item_battery_rv row per Batterys item with its brand, model and voltage.
 */
package com.calbero.ebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.Batterys;

public class BatterysAdapter extends BaseQuickAdapter<Batterys, BaseViewHolder> {
    public BatterysAdapter() {
        super(R.layout.item_battery_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, Batterys item) {
        helper.setText(R.id.tv_pinpai,item.getBrand());
        helper.setText(R.id.tv_xinghao,item.getBatModel());
        // Appending an empty string makes the voltage text whatever its type, so the CharSequence
        // form of setText is used.
        helper.setText(R.id.tv_dianya,item.getBatVoltage()+"");

    }


}
