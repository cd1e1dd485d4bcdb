/*
 * Lists cities by name beside a checkbox. A fixed label appears when the city has vehicles, and
 * the label is empty otherwise. One chosen position is kept in a static field set by
 * clearOtherChecked. Binding the row at that position checks its box and passes the city's key and
 * name to the registered callback. The static field makes the choice shared across all instances
 * of this adapter.
 */
package com.calbero.ebike.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.CityList;

public class SelectCityAdapter extends BaseQuickAdapter<CityList, BaseViewHolder> implements LoadMoreModule {
    /**
     * -1 matches no adapter position, so nothing is checked until a position is stored.
     */
    private static int choiceNum = -1;
    private boolean selectedState;
    Context context;
    private OnClickCallBack onClickCallBack;

    public SelectCityAdapter(Context context) {
        super(R.layout.item_select_city);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityList item) {
        helper.setText(R.id.tv_city, item.getCityName());
        // The empty-text branch is needed because recycled rows would otherwise keep the label
        // from an earlier city.
        if (item.getHasVehicle()) {
            helper.setText(R.id.tv_city_hasVehicle, "有车辆");
        } else {
            helper.setText(R.id.tv_city_hasVehicle, "");
        }

        CheckBox checkBox = helper.getView(R.id.cb);
        checkBox.setTag(helper.getAdapterPosition());
        // For example, after clearOtherChecked(0) and a rebind, only the first city is checked and
        // reported.
        if ((Integer) checkBox.getTag() == choiceNum) {
            checkBox.setChecked(true);
            // Reported on every bind of the chosen row, so the same key and name may arrive
            // several times; setCityKeyInterface must run before this.
            onClickCallBack.getCityKey(item.getCityKey(), item.getCityName());
        } else {
            checkBox.setChecked(false);
        }
    }



    /**
     * Stores the position only; rows reflect it once they are rebound.
     */
    public void clearOtherChecked(int position) {
        this.choiceNum = position;
    }

    public void setCityKeyInterface(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public interface OnClickCallBack {
        void getCityKey(String cityKey, String cityName);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each row's holder tied to that position.
        return position;
    }
}
