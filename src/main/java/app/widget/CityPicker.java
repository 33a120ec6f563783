/*
 * Half-screen popup with two lists side by side: the left holds any custom options and then the
 * provinces from RegionTable, the right holds the cities of the province last tapped. Tapping a
 * custom option or a city dismisses the popup and reports the choice to callback. Tapping a
 * province only refills the right list, and the cities field keeps that province's cities for the
 * next city tap.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.chat.util.RegionTable;

/**
 * Drop-down city picker: custom options and provinces on the left, the chosen province's cities on
 * the right (cities from RegionTable).
 */
public class CityPicker extends PopupWindow {

    public interface CityPickerCallback {
        void onCitySelected(int cityCode, int adcode, String city);

        /**
         * Implementers may override either this method or onCustomOption; by default this forwards
         * to onCustomOption, which does nothing.
         */
        default void onCustomOptionSelected(int option, String name) {
            onCustomOption(option, name);
        }

        default void onCustomOption(int option, String name) {
        }
    }

    public CityPickerCallback callback;
    /**
     * Codes of the custom options in the order they appear at the top of the left list, so a left
     * position i below this size maps to optionCodes[i].
     */
    private final List<Integer> optionCodes = new ArrayList<>();
    private final ArrayAdapter<String> provinceAdapter;
    private final ArrayAdapter<String> cityAdapter;
    private SparseArray<RegionTable.City> cities;

    public CityPicker(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        ListView provinceList = new ListView(context);
        ListView cityList = new ListView(context);
        root.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.setBackgroundColor(Color.WHITE);
        provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        for (int i = 0; i < RegionTable.provinces.size(); i++) {
            provinceAdapter.add(RegionTable.provinces.valueAt(i).name);
        }
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
            String name = provinceAdapter.getItem(position);
            // Positions below the option count are custom options, and later positions are shifted
            // by that count: with two options, position 3 is the province at index 1 of
            // RegionTable.provinces.
            if (position < optionCodes.size()) {
                dismiss();
                if (callback != null) {
                    callback.onCustomOptionSelected(optionCodes.get(position), name);
                }
                return;
            }
            cities = RegionTable.provinces.valueAt(position - optionCodes.size()).cities;
            cityAdapter.clear();
            for (int i = 0; i < cities.size(); i++) {
                cityAdapter.add(cities.valueAt(i).name);
            }
        });
        cityList.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
            // Indexes the cities of the province last tapped; the right list stays empty until a
            // province is tapped, so a city can only be tapped after that.
            RegionTable.City city = cities.valueAt(position);
            dismiss();
            if (callback != null) {
                callback.onCitySelected(city.code, city.areaCode, city.name);
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    /**
     * An entry above the provinces (e.g. -1 "附近") reported through onCustomOptionSelected.
     */
    public void addCustomOption(int code, String name) {
        // Inserting at the current option count puts each new option after earlier ones but above
        // every province.
        provinceAdapter.insert(name, optionCodes.size());
        optionCodes.add(code);
    }

    public void addDefaultItem(int code, String name) {
        addCustomOption(code, name);
    }
}
