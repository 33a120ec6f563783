/*
 * Searches points of interest by keyword with the AMap POI search and returns the chosen one to
 * the caller. start() opens the screen for a result with request code 2. onCreate binds a
 * PoiSearchAdapter to the list, attaches a SearchTextWatcher to the input and builds a
 * PoiSearchListener; both the watcher and the listener are given this activity. searchPoi builds a
 * new query and PoiSearch on every call and runs it asynchronously with that stored listener, so
 * onCreate must run first. onResume restores a cached AMapLocation from shared preferences, and
 * onItemClick returns the tapped adapter item with RESULT_OK.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import app.chat.adapter.PoiSearchAdapter;
import app.chat.ui.common.BaseActivity;
import app.chat.ui.listener.PoiSearchListener;
import app.chat.ui.listener.SearchTextWatcher;
import app.chat.util.SharedPreferencesUtil;
import common.util.ApiClient;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

/**
 * 搜索地址列表.
 */
public class SearchAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public EditText searchInput;
    public LMRecyclerView addressList;
    public ImageView backButton;

    public PoiSearchAdapter adapter;

    // 搜索条件对象
    public PoiSearch.Query query;

    // 搜索对象.
    public PoiSearch poiSearch;

    /**
     * Built once in onCreate and attached to every PoiSearch that searchPoi creates.
     */
    public PoiSearch.OnPoiSearchListener searchListener;

    /**
     * Stays null until onResume parses a cached value. If the preference is empty or parsing fails
     * it stays null, and the next onResume tries again.
     */
    public AMapLocation location;

    /**
     * Static accessors let any code that holds the activity reach these fields.
     */
    public static PoiSearchAdapter getAdapter(SearchAddressActivity activity) {
        return activity.adapter;
    }

    public static PoiSearch.Query getQuery(SearchAddressActivity activity) {
        return activity.query;
    }

    public static EditText getSearchInput(SearchAddressActivity activity) {
        return activity.searchInput;
    }

    public static LMRecyclerView getAddressList(SearchAddressActivity activity) {
        return activity.addressList;
    }

    public static void start(Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchAddressActivity.class);
        // The caller's onActivityResult receives request code 2 together with the result from
        // onItemClick.
        context.startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.iv_back);
        searchInput = findViewById(R.id.et_search_address);
        addressList = findViewById(R.id.rv_address);
        adapter = new PoiSearchAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.color_black_333333);
        addressList.setAdapter(adapter);

        backButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchListener = new PoiSearchListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (poiSearch != null) {
            poiSearch = null;
        }
        query = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (location == null) {
            // The "" default turns a missing key into the isEmpty branch, so no parse is
            // attempted.
            String locationText = SharedPreferencesUtil.getString2(this, "LOCATION_INFO_KEY", "");
            if (!TextUtils.isEmpty(locationText)) {
                try {
                    // A parse failure is caught and printed, and location is left null.
                    location = ApiClient.fromJson(locationText, AMapLocation.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据关键字搜索地址信息.
     *
     * @param keyword 关键字.
     * @param city    城市.
     * @param latLng  经纬度.
     */
    public void searchPoi(String keyword, String city, LatLonPoint latLng) {
        // Each call replaces both query and poiSearch. The query asks for page 0 with 20 items per
        // page, so only the first 20 matches are requested.
        query = new PoiSearch.Query(keyword, "", city);
        // 设置每页最多返回多少条 poiItem
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(0);
        try {
            // If the constructor throws, the search is skipped and poiSearch keeps whatever object
            // it held before.
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(searchListener);
        // 中心点坐标
        // 设置搜索区域为以latLonPoint为圆心，其周围10000米范围
        if (latLng != null) {
            // Only applied when a point is given; otherwise the area is limited just by the city
            // in the query.
            poiSearch.setBound(new PoiSearch.SearchBound(latLng, 10000, true));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * 处理点击成功的地址信息.
     *
     * @param parent   父组件.
     * @param view     objview.
     * @param position 位置.
     * @param id       id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The adapter item is cast to Parcelable to pick that putExtra overload. It must really be
        // Parcelable, or the cast throws before any result is set.
        intent.putExtra("SEARCH_ADDRESS_KEY", (Parcelable) adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_address;
    }
}
