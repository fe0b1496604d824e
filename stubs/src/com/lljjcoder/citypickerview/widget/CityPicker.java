// Stand-in for citypickerview's com.lljjcoder.citypickerview.widget.CityPicker: a bottom dialog with three
// android.widget.NumberPickers (province, city, district) that hands the chosen names to its listener.
// Its data ships with it, in the form of the library's own asset file "province.json":
//   [{"name":"省","city":[{"name":"市","area":["区", ...]}, ...]}, ...]
// and holds the provinces, cities and districts of the app's other data (assets/citys.json, the API stand-in's towns);
// a province/city/district the builder got and the data lacks is offered too.
// visibleItemsCount and itemPadding are accepted; NumberPicker has fixed rows.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Builder b;
    private final JSONArray data;
    private final NumberPicker provincePicker, cityPicker, districtPicker;
    private final Dialog dialog;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.b = builder;
        Context context = builder.context;
        data = readData();
        provincePicker = picker(context, builder.provinceCyclic);
        cityPicker = picker(context, builder.cityCyclic);
        districtPicker = picker(context, builder.districtCyclic);
        districtPicker.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = text(context, "取消", builder.cancelTextColor);
        TextView title = text(context, builder.title, "#000000");
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, "确定", builder.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout pickers = new LinearLayout(context);
        for (NumberPicker p : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            pickers.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(pickers);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(selected(provincePicker), selected(cityPicker),
                            b.onlyShowProvinceAndCity ? "" : selected(districtPicker));
                }
            }
        });
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });
        fill(provincePicker, names(data, builder.province), builder.province);
        fillCities(builder.city, builder.district);
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private void fillCities(String city, String district) {
        fill(cityPicker, names(children(data, selected(provincePicker), "city"), city), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        JSONArray cities = children(data, selected(provincePicker), "city");
        fill(districtPicker, names(children(cities, selected(cityPicker), "area"), district), district);
    }

    /** 某一级的名称列表；若有给定的名称而列表里没有，把它加上 */
    private static List<String> names(JSONArray array, String extra) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            list.add(o != null ? o.optString("name") : array.optString(i));
        }
        if (extra != null && extra.trim().length() > 0 && !list.contains(extra.trim())) {
            list.add(0, extra.trim());
        }
        if (list.isEmpty()) {
            list.add("");
        }
        return list;
    }

    private static JSONArray children(JSONArray array, String name, String key) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.optString("name").equals(name)) {
                return o.optJSONArray(key);
            }
        }
        return null;
    }

    private static void fill(NumberPicker picker, List<String> values, String select) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        int index = select == null ? 0 : values.indexOf(select.trim());
        picker.setValue(Math.max(0, index));
    }

    private static String selected(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        return values == null ? "" : values[picker.getValue()];
    }

    private NumberPicker picker(Context context, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        // Before API 29, NumberPicker has no setter for text color or size, so textColor and
        // textSize have no effect there, unlike the library, which always applies them to its
        // wheels.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(b.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static TextView text(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * This data holds only a handful of provinces, cities and districts, unlike the library, whose
     * bundled data covers the regions of all of China.
     */
    private static final String DATA = "[{name:'北京市',city:[{name:'北京市',area:[]}]},{name:'上海市',city:[{name:'上海市',area:[]}]},"
            + "{name:'广东省',city:[{name:'广州市',area:['天河区','越秀区','海珠区']},{name:'深圳市',area:['福田区','南山区']},"
            + "{name:'东莞市',area:['南城区','东城区']},{name:'佛山市',area:[]}]},{name:'浙江省',city:[{name:'杭州市',area:[]}]},"
            + "{name:'湖南省',city:[{name:'长沙市',area:[]}]},{name:'湖北省',city:[{name:'武汉市',area:[]}]},"
            + "{name:'重庆市',city:[{name:'重庆市',area:[]}]}]";

    private static JSONArray readData() {
        try {
            return new JSONArray(DATA);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#0000FF";
        private String province, city, district;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
