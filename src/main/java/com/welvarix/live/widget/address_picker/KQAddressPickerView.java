/*
 * Builds three NumberPicker wheels and a button bar in code, then fills them as a cascade from the
 * parsed asset. The province wheel's value chooses the city list, and the city wheel's value
 * chooses the area list. Every refill resets the lower wheels to their first entry, so changing
 * the province also resets city and area. Confirm reads the displayed text of each wheel's current
 * value, and cancel only calls the listener.
 */
package com.welvarix.live.widget.address_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker: three wheels under a cancel and a confirm button. The regions
 * come from the asset address.json, a list of {"name", "city": [{"name", "area": ["..."]}]}.
 * Confirm reports the three names joined without separator, e.g. "广东省深圳市南山区".
 */
public class KQAddressPickerView extends LinearLayout {
    private static final String ASSET = "address.json";
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mAreaPicker;
    private List<Province> mProvinces = new ArrayList<>();
    private ISelectAddressListener mListener;

    public interface ISelectAddressListener {
        void cancel();

        void onSelectAddress(String address);
    }

    /**
     * Field names must match the JSON keys, since Gson fills these classes by field name.
     */
    static class Province {
        String name;
        List<City> city;
    }

    static class City {
        String name;
        List<String> area;
    }

    public KQAddressPickerView(Context context) {
        this(context, null);
    }

    public KQAddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText("选择地区");
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        mProvincePicker = wheel(context, wheels);
        mCityPicker = wheel(context, wheels);
        mAreaPicker = wheel(context, wheels);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The provinces load before any wheel is filled, and the province wheel is filled before
        // showCities reads its value.
        mProvinces = load(context);
        mProvincePicker.setOnValueChangedListener((p, oldVal, newVal) -> showCities());
        mCityPicker.setOnValueChangedListener((p, oldVal, newVal) -> showAreas());
        setValues(mProvincePicker, names(mProvinces));
        showCities();

        cancel.setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
        confirm.setOnClickListener(v -> {
            if (mListener != null) mListener.onSelectAddress(selected());
        });
    }

    public void setSelectAddressListener(ISelectAddressListener listener) {
        mListener = listener;
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        // This converts 15dp to pixels, e.g. 30px at density 2.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(text);
        return view;
    }

    private static NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard. Wrapping is off, so each wheel stops at its ends.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static List<Province> load(Context context) {
        // try-with-resources closes the reader on both paths. A read or parse error, or a null
        // result, yields an empty list.
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), "UTF-8")) {
            List<Province> list = KQGsonUtil.getInstance().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            // Without the asset the wheels stay empty.
            return new ArrayList<>();
        }
    }

    private void showCities() {
        Province province = pick(mProvinces, mProvincePicker);
        // A province with no city list is treated as having no cities, which leaves the city wheel
        // with its one blank entry.
        List<City> cities = province == null || province.city == null ? new ArrayList<>() : province.city;
        setValues(mCityPicker, names(cities));
        showAreas();
    }

    private void showAreas() {
        Province province = pick(mProvinces, mProvincePicker);
        City city = province == null ? null : pick(province.city, mCityPicker);
        setValues(mAreaPicker, city == null || city.area == null ? new ArrayList<>() : city.area);
    }

    private String selected() {
        StringBuilder address = new StringBuilder();
        for (NumberPicker picker : new NumberPicker[]{mProvincePicker, mCityPicker, mAreaPicker}) {
            String[] values = picker.getDisplayedValues();
            // The bounds check guards the displayed-values array. A blank entry adds nothing, so a
            // province with no cities confirms as just its own name.
            if (values != null && picker.getValue() < values.length) address.append(values[picker.getValue()]);
        }
        return address.toString();
    }

    private static <T> T pick(List<T> list, NumberPicker picker) {
        // Returns null for a null list or a value past its end, e.g. value 0 against an empty list
        // whose wheel shows only the blank entry.
        return list == null || picker.getValue() >= list.size() ? null : list.get(picker.getValue());
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        // Any item that is not a Province is cast to City.
        for (Object item : items) names.add(item instanceof Province ? ((Province) item).name : ((City) item).name);
        return names;
    }

    /** An empty list leaves one blank entry, since a NumberPicker always shows a value. */
    private static void setValues(NumberPicker picker, List<String> values) {
        String[] shown = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        // Clearing the old array first keeps the picker from reading a shorter old array once the
        // maximum grows. The new array is set after the range, which runs 0..shown.length - 1; 34
        // names give 0..33.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        // Each refill returns the wheel to its first entry.
        picker.setValue(0);
    }
}
