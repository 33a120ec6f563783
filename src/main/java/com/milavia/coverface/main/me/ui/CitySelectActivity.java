/*
 * Lets the user pick cities from a province list and a city list read from the bundled city.json,
 * returning them in a map keyed by city code. onCreate parses the asset into RegionInfo provinces,
 * sorts them with a Chinese-locale Collator, fills the left list and shows the first province's
 * cities on the right. A province tap swaps in that province's sorted cities. When
 * SINGLE_SELECT_KEY is true, a city tap returns that city at once. Otherwise it toggles the city's
 * checked flag, refusing a new check once checkedCities holds four entries, and recomputes the
 * province's flag. Confirm returns cityAdapter.checkedCities under SELECT_CITY_KEY.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat.adapter.CityAdapter2;
import app.chat.adapter.ProvinceAdapter;
import app.model.GeoLocation;
import app.model.RegionInfo;
import app.chat.ui.common.BaseActivity;
import app.me.callback.CityNameComparator;
import app.me.callback.ProvinceComparator;
import app.chat.util.ToastUtils;
import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.text.Collator;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CitySelectActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Read from SINGLE_SELECT_KEY and false when absent. The two start methods never set it, so
     * screens they open allow multiple picks.
     */
    public boolean singleSelect;
    public ImageView backButton;
    public TextView confirmButton;
    public LMRecyclerView provinceList;
    public LMRecyclerView cityList;

    public ProvinceAdapter provinceAdapter;
    public CityAdapter2 cityAdapter;

    /**
     * 开启活动入口
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, CitySelectActivity.class);
        activity.startActivityForResult(intent , 6);
    }

    /**
     * 开启活动入口
     */
    public static void startFromFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Intent intent = new Intent(fragment.getContext(), CitySelectActivity.class);
        fragment.startActivityForResult(intent , 6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    // 城市列表排序
    public final void sortCities(List<GeoLocation> source) {
        if (source == null) return;
        if (source.size() == 0) return;
        Collator comparator = Collator.getInstance(Locale.CHINA);
        Collections.sort(source, new CityNameComparator(this, comparator));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.image_back:
                finish();
                break;
            case R.id.button_choose:
                // The adapter's map is returned as-is; HashMap is Serializable, so it travels
                // through the intent.
                HashMap<String, GeoLocation> checkedCities = cityAdapter.checkedCities;
                Intent intent = new Intent();
                intent.putExtra("SELECT_CITY_KEY", checkedCities);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
        }
    }

    // region Activity lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (ImageView) findViewById(R.id.image_back);
        confirmButton = (TextView) findViewById(R.id.button_choose);
        provinceList = (LMRecyclerView) findViewById(R.id.recycler_view_1);
        cityList = (LMRecyclerView) findViewById(R.id.recycler_view_2);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        provinceAdapter = new ProvinceAdapter(this, this);
        provinceAdapter.setHeaderEnabled(false);
        provinceAdapter.setFooterEnabled(false);
        provinceAdapter.setTextColorRes(2131099814);

        provinceList.setAdapter(provinceAdapter);

        cityAdapter = new CityAdapter2(this, this);
        cityAdapter.setHeaderEnabled(false);
        cityAdapter.setFooterEnabled(false);
        cityAdapter.setTextColorRes(2131099814);

        cityList.setAdapter(cityAdapter);

        singleSelect = getIntent().getBooleanExtra("SINGLE_SELECT_KEY", false);
        // Provinces come from a bundled asset, not the network, and are sorted by name under
        // Chinese collation before display.
        List<RegionInfo> items = ApiClient.parseList(ApiClient.readAsset("city.json"),
                RegionInfo.class);
        if (items != null && items.size() != 0) {
            Collator comparator = Collator.getInstance(Locale.CHINA);
            Collections.sort(items, new ProvinceComparator(this, comparator));
        }

        provinceAdapter.addItems(items);
        provinceAdapter.notifyDataSetChanged();

        // The first province's cities fill the right list at start.
        List<GeoLocation> cities = items.get(0).city_list;
        sortCities(cities);
        cityAdapter.addItems(cities);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // endregion


    // region callback

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list holding the tapped row tells a province tap from a city tap.
        switch (((View) view.getParent()).getId()) {
            case R.id.recycler_view_1:
                // Marks the tapped province and refills the city list. Checked flags live on the
                // GeoLocation objects, so returning to a province still shows its earlier picks.
                provinceAdapter.checkedIndex = position;
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.items.clear();
                List<GeoLocation> cities = ((RegionInfo)provinceAdapter.getItem(position)).city_list;
                sortCities(cities);
                cityAdapter.addItems(cities);
                cityAdapter.notifyDataSetChanged();
                break;
            case R.id.recycler_view_2:
                // Returns a one-entry map keyed by city_code, the same shape that confirm returns.
                if (singleSelect) {
                    GeoLocation location = (GeoLocation)cityAdapter.getItem(position);
                    HashMap<String, GeoLocation> items = new HashMap<>();
                    items.put(location.city_code, location);
                    Intent intent = new Intent();
                    intent.putExtra("SELECT_CITY_KEY", items);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Enforces the limit of four: with four already picked, tapping an unchecked fifth
                // city shows a toast and changes nothing, while tapping a checked city still
                // unchecks it.
                if (!((GeoLocation)cityAdapter.getItem(position)).checked &&
                        cityAdapter.checkedCities.size() >= 4) {
                    ToastUtils.show(2131886232);
                    return;
                }
                ((GeoLocation)cityAdapter.getItem(position)).checked =
                        !((GeoLocation)cityAdapter.getItem(position)).checked;
                cityAdapter.notifyItemChanged(position);
                // The province whose cities are on screen gets checked = true if any one of its
                // cities is checked, and false otherwise.
                RegionInfo province = (RegionInfo)provinceAdapter.getItem(provinceAdapter.checkedIndex);
                province.checked = false;
                for (GeoLocation city : province.city_list) {
                    if (city.checked) province.checked = true;
                }
                provinceAdapter.notifyDataSetChanged();
                break;

            default:
        }
    }

    // endregion
}
