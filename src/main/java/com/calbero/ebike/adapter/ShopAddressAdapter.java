/*
 * Lists shops by sales name and address beside a checkbox, and keeps one chosen position in a
 * static field. clearOtherChecked stores that position. Binding the row at that position checks
 * its box and passes the shop's id to the registered callback. Because the field is static, every
 * instance shares the choice, and the choice persists after an adapter is discarded.
 */
package com.calbero.ebike.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.ShopAddress;

public class ShopAddressAdapter extends BaseQuickAdapter<ShopAddress, BaseViewHolder> implements LoadMoreModule {
    /**
     * -1 matches no adapter position, so no shop starts checked.
     */
    private static int choiceNum = -1;
    private boolean selectedState;
    Context context;
    private OnClickCallBack onClickCallBack;

    public ShopAddressAdapter(Context context) {
        super(R.layout.item_shop_address);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAddress item) {
        helper.setText(R.id.tv_salesName, item.getSalesName());
        helper.setText(R.id.tv_salesAddress, item.getSalesAddress());
        CheckBox checkBox = helper.getView(R.id.cb);
        // The tag holds the row's current position; after clearOtherChecked(1) and a rebind, only
        // row 1 is checked and reports its id.
        checkBox.setTag(helper.getAdapterPosition());
        if ((Integer) checkBox.getTag() == choiceNum) {
            checkBox.setChecked(true);
            // Reported on each bind of the chosen row, so one id can be delivered repeatedly;
            // setIdInterface must be called first.
            onClickCallBack.getId(item.getId());
        } else {
            checkBox.setChecked(false);
        }
    }



    /**
     * Only records the position; the checkboxes update when rows are next bound.
     */
    public void clearOtherChecked(int position) {
        this.choiceNum = position;
    }

    public void setIdInterface(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public interface OnClickCallBack {
        void getId(String id);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }
}
