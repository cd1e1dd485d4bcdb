/*
 * Shows each DataBean as a menu row from a shared item layout, using its data1 text as the title
 * and its img value as the icon's drawable resource id.
 */
package com.calbero.ebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.DataBean;

public class HomeMenuAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    public HomeMenuAdapter() {
        super(R.layout.item_common_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        helper.setText(R.id.tv_title, item.data1);
        helper.setImageResource(R.id.iv_icon, item.img);
    }
}
