/*
 * Shows a list of strings, one per item_old_car row, each written into that row's tv_name text
 * view.
 */
package com.calbero.ebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;

/**
 * 选项列表
 */
public class OldCarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OldCarAdapter() {
        super(R.layout.item_old_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
