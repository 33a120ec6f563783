/*
 * Lets the user choose a place on a map and return it as a PoiItem. On create it starts location
 * updates, stops them at the first callback, and on a successful fix it builds a PoiItem for that
 * spot, searches POIs within 10 km and animates the camera there. When the user has moved the map,
 * the camera target is reverse geocoded and the list is rebuilt with that place first. A result
 * from the search screen (request code 2) reruns the search around the picked item. Confirm
 * returns the chosen list entry under SELECT_ADDRESS_KEY with RESULT_OK; userMoved keeps camera
 * moves made by code from starting a reverse geocode.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.adapter.PoiListAdapter;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.chat.util.SharedPreferencesUtil;

import common.util.ApiClient;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 地址选择界面
 */
public class MessageLocationSelectActivity extends BaseActivity implements View.OnClickListener,
        AMap.OnMarkerClickListener
        , AMap.OnMapLoadedListener
        , AMap.OnCameraChangeListener
        , AMap.OnMapClickListener,
        AdapterView.OnItemClickListener
        , GeocodeSearch.OnGeocodeSearchListener
        , AMapLocationListener {

    private TextView closeView;//关闭
    private MapView mapView;// 底图
    private Button confirmButton;//发送按钮
    private LMRecyclerView recyclerView;
    private TextView searchView;// 搜索

    private AMap aMap;// 地图对象
    private Marker centerMarker;//中心点标记
    /**
     * Marker at the device position. showCurrentLocation creates it once and then only moves it;
     * onMapLoaded sets it to null because aMap.clear() removes it.
     */
    private Marker locationMarker;
    /**
     * Last fix with error code 0, null until then. onCameraChangeFinish needs it before it reverse
     * geocodes.
     */
    private AMapLocation currentLocation;

    /**
     * Zero-based page of the current POI query. A reset search sets it to 0 and each follow-up
     * search adds 1.
     */
    private int currentPage;//当前页码
    /**
     * Page count taken from the most recent POI result. It stays 0 until the first result arrives.
     */
    private int pageCount;//总页码
    /**
     * Latest query sent. PoiSearchCallback compares results against it and drops stale ones.
     */
    private PoiSearch.Query poiQuery;//搜索的查询条件
    private PoiSearch poiSearch;
    /**
     * List shared with the adapter. The current selection sits at index 0 when there is one.
     * onDestroy sets it to null, so the async callbacks check for null before using it.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Current fix, reverse geocoded camera target or searched item. A reset list puts it first.
     */
    private PoiItem selectedPoi;
    /**
     * False right before the code moves the camera. It becomes true after the next finished camera
     * move or after a map tap.
     */
    private boolean userMoved = false;
    /**
     * Zoom from the last user camera move. moveCamera reuses it, starting at 14.
     */
    private float zoomLevel = 14;//地图缩放级别
    private PoiListAdapter adapter;
    /**
     * Single callback instance whose resetList flag is overwritten by each searchPoi call.
     */
    private PoiSearchCallback poiSearchCallback;
    private AMapLocationClient locationClient = null;
    /**
     * Option object that startLocation2 applies again on every start.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_selectaddressv37;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化UI
        closeView = this.findViewById(R.id.close_medal_dialog);
        mapView = this.findViewById(R.id.map);
        confirmButton = this.findViewById(R.id.common_confirm);
        recyclerView = this.findViewById(R.id.recycler_view);
        searchView = this.findViewById(R.id.select_address_tv);

        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchView.setOnClickListener(this);

        adapter = new PoiListAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.black);
        recyclerView.setAdapter(adapter);
        // 初始化UI

        // 初始化地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //地图控件设置
        UiSettings setting = aMap.getUiSettings();
        setting.setZoomControlsEnabled(true);
        // With rotate and tilt gestures off, the camera only pans and zooms.
        setting.setRotateGesturesEnabled(false);
        setting.setTiltGesturesEnabled(false);
        //地图控件设置
        // 初始化地图

        poiSearchCallback = new PoiSearchCallback();
        startLocation2();//开始定位
    }

    /**
     * 开始定位
     */
    public void startLocation2() {
        // Builds and configures the client only once. Later calls only apply locationOption again
        // and restart updates.
        Logger.logError(TAG, "startLocation()......");
        //初始化定位
        if (null == locationClient) {
            // The client refuses to start before the privacy consent; then there is no fix.
            try {
                // If construction throws, the method returns and no location callback will ever
                // come.
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Local copy shadowing the field, used for the setup below.
            AMapLocationClient locationClient = this.locationClient;
            //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
            AMapLocationClientOption option = locationOption;
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setGpsFirst(false);// 是否优先使用Gps
            option.setHttpTimeOut(30 * 1000);// 请求超时时间
            // Updates every 2000 ms, but onLocationChanged stops the client at its first callback,
            // so each start handles one result.
            option.setInterval(2000);// 连续定位 间隔
            option.setNeedAddress(true);// 是否获取地址信息
            option.setOnceLocation(false);// 是否单次定位
            option.setOnceLocationLatest(false);// 是否近3s内精度最高的一次定位结果
            // Static setting that applies to every client, not just this option object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 网络连接协议
            option.setSensorEnable(false);// 是否开启设备传感器
            option.setWifiScan(true);// 是否开启Wifi扫描
            option.setMockEnable(true);// 是否使用模拟位置
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        // Runs on every call, including when the client already existed.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view together with the activity.
        mapView.onDestroy();
        if (null != poiSearch) {
            poiSearch = null;
        }
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        if (null != poiItems) {
            poiItems.clear();
            // A null list tells any late POI or geocode callback to skip its work.
            poiItems = null;
        }
        selectedPoi = null;
        poiSearch = null;
        poiQuery = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker click handling in place.
        return false;
    }

    /**
     * 显示当前定位
     */
    private void showCurrentLocation() {
        // Cleared so that the camera animation below does not trigger a reverse geocode when it
        // ends.
        userMoved = false;
        PoiItem poiItem = null;
        // This check only guards building the PoiItem. The lines after the block use
        // currentLocation directly, so it must be set before the call, as onLocationChanged does.
        if (null != currentLocation) {
            try {
                // Title fallback order: description, then POI name, then street, then the fixed
                // placeholder.
                String address = currentLocation.getDescription();
                if (TextUtils.isEmpty(address)) {
                    address = currentLocation.getPoiName();
                }
                if (TextUtils.isEmpty(address)) {
                    address = currentLocation.getStreet();
                }
                if (TextUtils.isEmpty(address)) {
                    address = "[位置]";
                }
                // The building id is used as the POI id, the chosen title as its title and the
                // full address as its snippet.
                poiItem = new PoiItem(currentLocation.getBuildingId(), new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()), address, currentLocation.getAddress());
                poiItem.setAdCode(currentLocation.getAdCode());
                poiItem.setAdName(currentLocation.getDistrict());
                poiItem.setBusinessArea(currentLocation.getStreet());
                poiItem.setCityCode(currentLocation.getCityCode());
                poiItem.setCityName(currentLocation.getCity());
                poiItem.setProvinceName(currentLocation.getProvince());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays null if building the item threw, and then the list gets no leading entry.
        selectedPoi = poiItem;
        // Reset search in the fix's city, limited to the area around the fix.
        searchPoi(true, "", currentLocation.getCity(), new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
        moveCamera(currentLocation.getLatitude(), currentLocation.getLongitude());

        double latitude = currentLocation.getLatitude();
        double longitude = currentLocation.getLongitude();

        // The marker is created once and draggable; later fixes only move it.
        if (null == locationMarker) {
            MarkerOptions markerOption = new MarkerOptions()
                    .position(new LatLng(latitude, longitude, true))
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)))
                    .draggable(true);
            locationMarker = aMap.addMarker(markerOption);
        }
        locationMarker.setPosition(new LatLng(latitude, longitude, true));
        mapView.invalidate();
    }

    /**
     * 搜索poi
     */
    public void searchPoi(boolean resetList, String search, String city, LatLonPoint center) {
        //keyWord表示搜索字符串，第二个参数表示poi搜索类型，二者选填其一，
        //cityCode表示POI搜索区域，这里可以传空字符串或者具体的城市名
        poiQuery = new PoiSearch.Query(search, "", city);
        // At most 30 items per page.
        poiQuery.setPageSize(30);// 设置每页最多返回多少条poiitem

        // Example: with pageCount 2, follow-up calls search pages 1 and 2, and the next call makes
        // currentPage 3 and returns without searching.
        if (resetList) {
            currentPage = 0;
        } else {
            ++currentPage;
        }
        if (currentPage > pageCount) {
            return;
        }
        poiQuery.setPageNum(currentPage);//设置查询页码

        try {
            // If construction fails the method returns, so no callback comes and the list is left
            // unchanged.
            poiSearch = new PoiSearch(this, poiQuery);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // Set before the async search so that the callback knows whether to replace or append. A
        // newer search overwrites it.
        poiSearchCallback.resetList = resetList;
        poiSearch.setOnPoiSearchListener(poiSearchCallback);
        // Without a center, only the city limits the search.
        if (center != null) {
            //    设置搜索区域为以center为圆心，其周围10公里范围
            PoiSearch.SearchBound boundLatLon = new PoiSearch.SearchBound(center, 10000, true);
            poiSearch.setBound(boundLatLon);
        }
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null != loc) {
            try {
                AMapLocationClient locationClient = this.locationClient;
                if (null != locationClient) {
                    // Updates stop at the first callback, whether it succeeds or fails.
                    locationClient.stopLocation();
                }
                //解析定位结果
                String result = null;
                if (loc.getErrorCode() == 0) {
                    currentLocation = loc;
                    // The successful fix is saved as JSON under LOCATION_INFO_KEY.
                    SharedPreferencesUtil.putString2(this, "LOCATION_INFO_KEY", ApiClient.toJson(currentLocation));
                    showCurrentLocation();
                } else {
                    //定位失败
                    int errCode = loc.getErrorCode();
                    // The default message is the generic text followed by the code, for example
                    // the error_location text then "5". Codes 18, 4, 7, 12 and 19 replace it with
                    // their own resource strings.
                    result = ApiClient.getString(R.string.error_location) + errCode;
                    switch (errCode) {
                        case 18:
                            result = ApiClient.getString(R.string.error_location_permission);
                            break;
                        case 4:
                            result = ApiClient.getString(R.string.error_location_network);
                            break;
                        case 7:
                            result = ApiClient.getString(R.string.error_location_auth);
                            break;
                        case 12:
                            result = ApiClient.getString(R.string.error_location_permission_forbid);
                            break;
                        case 19:
                            result = ApiClient.getString(R.string.error_location_gps);
                            break;
                        default:
                            break;
                    }
                    ToastUtils.showToast(result);
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            } catch (Exception e) {
                // Any exception here is caught, including one from showCurrentLocation or the
                // search it starts.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图移动结束后对中心点逆地理编码
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Reverse geocodes only when a fix exists and the move counts as user-driven.
        if (null != currentLocation && null != cameraPosition && userMoved) {
            // The user's zoom is kept so that later moveCamera calls do not reset it.
            zoomLevel = cameraPosition.zoom;
            // 隐藏中心点标记
            if (null != centerMarker) {
                centerMarker.setVisible(false);
            }
            double latitude = cameraPosition.target.latitude;
            double longitude = cameraPosition.target.longitude;
            // 开始逆编码地址Reverse geocoding
            GeocodeSearch geocoderSearch = null;
            try {
                geocoderSearch = new GeocodeSearch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Queries within 3000 m of the camera target, using AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 3000, GeocodeSearch.AMAP);
            if (null != geocoderSearch) {
                geocoderSearch.getFromLocationAsyn(query);
            }
            if (null != geocoderSearch) {
                geocoderSearch.setOnGeocodeSearchListener(this);
            }
        }
        // Each finished move sets the flag, so a move made by code is skipped only once. For
        // example, showCurrentLocation clears it, its animation ends without a geocode, and the
        // next user drag does geocode.
        if (!userMoved) {
            userMoved = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_confirm:
                // Does nothing while the list is empty.
                if (null != poiItems && poiItems.size() > 0 && null != adapter) {
                    int pos = adapter.selectedPosition;
                    // Clamps the index: -1 becomes 0, the leading selection if there is one, and
                    // 35 with 31 items becomes 30.
                    if (pos < 0) {
                        pos = 0;
                    } else if (pos >= poiItems.size()) {
                        pos = poiItems.size() - 1;
                    }
                    PoiItem selectPoi = poiItems.get(pos);
                    Logger.logError(TAG, "onActivityResult-------->>>poiItem = " + selectPoi);
                    Intent intent = new Intent();
                    // The caller reads the chosen item from this extra.
                    intent.putExtra("SELECT_ADDRESS_KEY", selectPoi);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.select_address_tv:
                // onActivityResult handles request code 2 carrying SEARCH_ADDRESS_KEY.
                SearchAddressActivity.start(this);
                break;
            case R.id.close_medal_dialog:
                // Closes without setting a result.
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError(TAG, "onActivityResult()......");
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 2: {
                    // With RESULT_OK, data is used without a null check. The current location's
                    // city limits the new search, or the picked item's city when none is known.
                    PoiItem poiItem = data.getParcelableExtra("SEARCH_ADDRESS_KEY");
                    if (null != poiItem) {
                        selectedPoi = poiItem;
                        if (null != selectedPoi) {
                            // Cleared so that the camera animation to the picked item does not
                            // start a reverse geocode that would rebuild the list.
                            userMoved = false;
                            searchPoi(true, "", null != currentLocation ? currentLocation.getCity() : selectedPoi.getCityName(), selectedPoi.getLatLonPoint());
                            // Uses the picked item's point, so that point must be present.
                            moveCamera(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Cleared so that panning to the tapped item keeps the list as it is.
            userMoved = false;
            moveCamera(poiItems.get(position).getLatLonPoint().getLatitude(), poiItems.get(position).getLatLonPoint()
                    .getLongitude());
            // Confirm reads this index, clamped to the list bounds.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        PoiItem poiItem = null;
        // Only code 1000 is handled as success, and only while the list still exists.
        if (i == 1000 && regeocodeResult != null && null != poiItems) {
            try {
                // Title fallback order: building, then neighborhood, then township, then the fixed
                // placeholder.
                String address = regeocodeResult.getRegeocodeAddress().getBuilding();
                if (TextUtils.isEmpty(address)) {
                    address = regeocodeResult.getRegeocodeAddress().getNeighborhood();
                }
                if (TextUtils.isEmpty(address)) {
                    address = regeocodeResult.getRegeocodeAddress().getTownship();
                }
                if (TextUtils.isEmpty(address)) {
                    address = "[位置]";
                }
                // The point is the query's point, which is the camera target that was geocoded.
                poiItem = new PoiItem(regeocodeResult.getRegeocodeAddress().getBuilding(), regeocodeResult.getRegeocodeQuery().getPoint(), address, regeocodeResult.getRegeocodeAddress().getFormatAddress());
                poiItem.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                poiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                // The business area is set only when at least one exists.
                if (!regeocodeResult.getRegeocodeAddress().getBusinessAreas().isEmpty()) {
                    poiItem.setBusinessArea(regeocodeResult.getRegeocodeAddress().getBusinessAreas().get(0).getName());
                }
                poiItem.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                poiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                poiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On any exception above this is null, and then only the geocoded POIs are listed.
            selectedPoi = poiItem;
            if (null != poiItems) {
                // Rebuilt as the geocoded place followed by its nearby POIs. The paged search list
                // is discarded.
                poiItems.clear();
            }
            poiItems.addAll(regeocodeResult.getRegeocodeAddress().getPois());
            if (null != selectedPoi) {
                poiItems.add(0, selectedPoi);
            }
            adapter.addItems(poiItems);
            // Scrolls to the new first item, the geocoded place.
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMapLoaded() {
        if (null != aMap) {
            // clear() removes every marker, so locationMarker is set to null and added again if a
            // fix already exists.
            aMap.clear();
            locationMarker = null;
            if (null != currentLocation) {
                locationMarker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude(), true))
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)))
                        .draggable(true));
            }
            // A center marker built from a layout is placed by pixels at the screen point of the
            // camera target.
            LatLng latLng = aMap.getCameraPosition().target;
            Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
            View markerContent = LayoutInflater.from(this).inflate(R.layout.view_map_turning_point, null);
            MarkerOptions markerOptions = new MarkerOptions();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerContent);
            markerOptions.anchor(0.5f, 0.5f).icon(bitmapDescriptor);
            aMap.addMarker(markerOptions).setPositionByPixels(screenPosition.x, screenPosition.y);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap marks the interaction as user-driven, so the next finished camera move is reverse
        // geocoded.
        this.userMoved = true;
    }

    /**
     * 根据经纬度移动地图
     */
    private void moveCamera(double latitude, double longitude) {
        if (null == aMap) {
            return;
        }
        // Animates to the point at the remembered zoomLevel.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude, true), zoomLevel));
    }

    /**
     * Applies POI results to the shared list. It replaces the list for a reset search and appends
     * for a follow-up page.
     */
    class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {
        boolean resetList;// 是否重置列表

        @Override
        public void onPoiSearched(PoiResult result, int i) {
            Logger.logError(TAG, "onPoiSearched-i = " + i);
            if (i == 1000 && null != poiItems) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    // Updated before the stale check, so even a dropped result changes pageCount.
                    pageCount = result.getPageCount();// 设置总页码数目
                    // Results for a query other than the latest poiQuery are ignored.
                    if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                        // A reset clears the list and puts selectedPoi back at index 0 before the
                        // results are added.
                        if (resetList) {
                            if (null != poiItems) {
                                poiItems.clear();
                                if (null != selectedPoi) {
                                    poiItems.add(0, selectedPoi);
                                }
                            }
                        }
                        poiItems.addAll(result.getPois());
                        Logger.logError(TAG, "onPoiSearched-mList.size() = " + poiItems.size());
                        if (null != adapter) {
                            // The adapter's items are replaced with the whole rebuilt list, not
                            // just the new page.
                            adapter.items.clear();
                            adapter.addItems(poiItems);
                            adapter.notifyDataSetChanged();
                            recyclerView.smoothScrollToPosition(0);// 滚动到顶部
                        }
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    }
}
