/*
 * Shows a location message on a map. openViewer puts a LocationAttachment into the intent, and
 * onCreate and onNewIntent read it into a field through loadAttachment. When the map finishes
 * loading, it clears the map and adds a marker built from a layout showing the attachment's
 * address at its coordinates. It then animates the camera there at zoom 14. The MapView follows
 * the activity's create, resume, pause and destroy calls.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.milavia.coverface.R;

/**
 * Function: 位置消息查看界面
 */
public class MessageLocationViewerActivity extends BaseActivity implements View.OnClickListener,
        AMap.OnMapLoadedListener {
    private ImageView backButton;
    private MapView mapView;
    private AMap aMap;

    private LocationAttachment locationAttachment;

    /**
     * Starts the viewer with the attachment stored under LOCATION_ATTACHMENT_KEY. A null context
     * does nothing.
     */
    public static void openViewer(Activity context, LocationAttachment locationAttachment) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, MessageLocationViewerActivity.class);
        intent.putExtra("LOCATION_ATTACHMENT_KEY", locationAttachment);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_viewerlocationv37;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before map setup so the field is ready by the time onMapLoaded runs.
        loadAttachment(getIntent());

        backButton = findViewById(R.id.back);
        mapView = this.findViewById(R.id.map);

        backButton.setOnClickListener(this);

        // 初始化地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnMapLoadedListener(this);
        //地图控件设置
        UiSettings setting = aMap.getUiSettings();
        setting.setZoomControlsEnabled(true);
        setting.setRotateGesturesEnabled(false);
        setting.setTiltGesturesEnabled(false);
        // 初始化地图
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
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
        // Replaces the attachment. The marker is drawn only in onMapLoaded.
        loadAttachment(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        // Without an attachment there is nothing to draw or center on.
        if (null != aMap && null != locationAttachment) {
            aMap.clear();
            Logger.logError(TAG, "addCircleMakerInScreenCenter()......");
            LatLng latLng = aMap.getCameraPosition().target;
            aMap.getProjection().toScreenLocation(latLng);
            // The inflated layout, with the address filled in, becomes the marker bitmap.
            View markerContent = LayoutInflater.from(this).inflate(R.layout.view_map_viewer_location, null);
            TextView addressTextView = markerContent.findViewById(R.id.address);
            addressTextView.setText(locationAttachment.getAddress());
            MarkerOptions markerOptions = new MarkerOptions();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerContent);
            // Anchored at its center on the attachment's coordinates.
            markerOptions.anchor(0.5f, 0.5f).position(new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude())).icon(bitmapDescriptor);
            aMap.addMarker(markerOptions);
        }
        // Centers the camera even if aMap was null above, because moveCamera checks aMap itself.
        if (null != locationAttachment) {
            double latitude = locationAttachment.getLatitude();
            double longitude = locationAttachment.getLongitude();
            moveCamera(latitude, longitude);
        }
    }

    /**
     * 根据经纬度移动地图
     */
    private void moveCamera(double latitude, double longitude) {
        if (null == aMap) {
            return;
        }
        // Zoom is fixed at 14.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude, true), 14));
    }

    /**
     * 加载属性
     */
    private void loadAttachment(@Nullable Intent intent) {
        // The intent is dereferenced, so callers pass a non-null one. A missing extra gives null,
        // and onMapLoaded then draws nothing.
        locationAttachment = (LocationAttachment) intent.getSerializableExtra("LOCATION_ATTACHMENT_KEY");
        Logger.logError(TAG, "initData-locationAttachment = " + locationAttachment);
    }
}
