/*
 * Shows each Insure policy as an item_my_car_insurance row with its policy number, product name,
 * start date and end date.
 */
package com.calbero.ebike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.Insure;
import com.calbero.ebike.util.HyTextUtils;

public class MyCarInsuranceAdapter extends BaseQuickAdapter<Insure, BaseViewHolder> {
    public MyCarInsuranceAdapter() {
        super(R.layout.item_my_car_insurance);
    }

    @Override
    protected void convert(BaseViewHolder helper, Insure item) {
        // Every field goes through HyTextUtils.stringIfNull before its fixed label is prepended,
        // so all four rows are handled the same way.
        helper.setText(R.id.tv_policyNo, "保险单号：" + HyTextUtils.stringIfNull(item.getPolicyNo()));
        helper.setText(R.id.tv_policyDesc, "保险产品名：" + HyTextUtils.stringIfNull(item.getProductName()));
        helper.setText(R.id.tv_commenceDate, "起保日期：" + HyTextUtils.stringIfNull(item.getCommenceDate()));
        helper.setText(R.id.tv_terminalDate, "终止日期：" + HyTextUtils.stringIfNull(item.getTerminalDate()));
    }

}
