// Stand-in for the CityPickerView library (com.lljjcoder): a province → city → district picker in a dialog,
// three lists side by side, over the small division table res/raw/citypicker_regions.json (GB/T 2260 codes).
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private JSONArray provinces;
    /** Selected row of the province, city and district lists. */
    private final int[] selection = new int[3];

    public CityPickerView() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) throw new IllegalStateException("CityPickerView.init(Context) was not called");
        if (provinces == null) provinces = load(context);
        // The first province, city and district are selected each time the picker opens, whereas
        // the library's config can name the province, city and district to start from.
        selection[0] = selection[1] = selection[2] = 0;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", 0xFF999999);
        TextView title = text(config.getTitle(), 0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text("确定", 0xFF1E88E5);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        int height = Math.max(3, config.getVisibleItems()) * dp(44);
        final ListView provinceList = new ListView(context);
        final ListView cityList = new ListView(context);
        final ListView districtList = new ListView(context);
        for (ListView lv : new ListView[]{provinceList, cityList, districtList}) {
            lists.addView(lv, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        provinceList.setAdapter(adapter(0, names(provinces)));
        cityList.setAdapter(adapter(1, names(cities())));
        districtList.setAdapter(adapter(2, names(districts())));
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            selection[0] = position;
            selection[1] = selection[2] = 0;
            ((ArrayAdapter<?>) provinceList.getAdapter()).notifyDataSetChanged();
            cityList.setAdapter(adapter(1, names(cities())));
            districtList.setAdapter(adapter(2, names(districts())));
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            selection[1] = position;
            selection[2] = 0;
            ((ArrayAdapter<?>) cityList.getAdapter()).notifyDataSetChanged();
            districtList.setAdapter(adapter(2, names(districts())));
        });
        districtList.setOnItemClickListener((parent, view, position, id) -> {
            selection[2] = position;
            ((ArrayAdapter<?>) districtList.getAdapter()).notifyDataSetChanged();
        });

        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener == null) return;
            JSONObject p = provinces.optJSONObject(selection[0]);
            JSONObject c = cities().optJSONObject(selection[1]);
            JSONObject d = districts().optJSONObject(selection[2]);
            listener.onSelected(new ProvinceBean(p.optString("id"), p.optString("name")),
                    new CityBean(c.optString("id"), c.optString("name")),
                    new DistrictBean(d.optString("id"), d.optString("name")));
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel();
        });
        dialog.setOnCancelListener(d -> { // back or a touch outside
            if (listener != null) listener.onCancel();
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private JSONArray cities() {
        return provinces.optJSONObject(selection[0]).optJSONArray("cities");
    }

    private JSONArray districts() {
        return cities().optJSONObject(selection[1]).optJSONArray("districts");
    }

    private static List<String> names(JSONArray array) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) names.add(array.optJSONObject(i).optString("name"));
        return names;
    }

    private static JSONArray load(Context context) {
        int id = context.getResources().getIdentifier("citypicker_regions", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the city table res/raw/citypicker_regions.json", e);
        }
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(14), dp(14), dp(14), dp(14));
        return tv;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A list of the app's item layout (or a plain row), the selected row highlighted with the line colour. */
    private ArrayAdapter<String> adapter(final int level, List<String> names) {
        int color;
        try {
            // Only the RGB of the line colour is kept, with alpha 0x33, so it tints the selected
            // row's background; in the library it colours the wheel's divider lines. A colour that
            // cannot be parsed falls back to the default grey at the same alpha.
            color = (Color.parseColor(config.getLineColor()) & 0x00FFFFFF) | 0x33000000;
        } catch (RuntimeException e) {
            color = 0x33C7C7C7;
        }
        final int highlight = color;
        boolean custom = config.getCustomItemLayout() != 0;
        return new ArrayAdapter<String>(context, custom ? config.getCustomItemLayout() : android.R.layout.simple_list_item_1,
                custom ? config.getCustomItemTextViewId() : 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setBackgroundColor(position == selection[level] ? highlight : Color.TRANSPARENT);
                return row;
            }
        };
    }
}
