package app.chat.util;

import com.amap.api.location.AMapLocationClient;

public class LocationClientHolder {
    /**
     * Stays null until LocationLiveData first starts location, and onInactive() checks for that null.
     */
    public AMapLocationClient client;
}
