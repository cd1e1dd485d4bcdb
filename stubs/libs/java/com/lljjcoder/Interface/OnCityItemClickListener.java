// Stand-in for the CityPickerView library (com.lljjcoder): what the city picker reports.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** 确定: the three current selections, never null. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** 取消, back or a touch outside the dialog. */
    public void onCancel() {
    }
}
