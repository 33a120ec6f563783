package com.netease.nimlib.sdk.msg.attachment;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LocationAttachment implements MsgAttachment {

    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /** The SDK's JSON keys: lat, lng, title. */
    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>();
        json.put("lat", latitude);
        json.put("lng", longitude);
        json.put("title", address);
        return new Gson().toJson(json);
    }
}
