/*
 * Turns each AMap location callback into a LocationInfo and posts it through the given
 * LocationLiveData, marked located on success and not located otherwise.
 */
package app.chat.util;

import app.model.LocationInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

public class LocationCallback implements AMapLocationListener {

    public final LocationLiveData liveData;

    public LocationCallback(LocationLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success branch; any other code posts a LocationInfo whose only set
        // field is the located flag, false.
        if (aMapLocation.getErrorCode() == 0) {
            int adCode = 0;
            try {
                // A missing or non-numeric area code leaves adCode at 0, while "310104" becomes
                // 310104.
                adCode = Integer.parseInt(aMapLocation.getAdCode());
            } catch (Exception e) {}

            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLocate(true);
            locationInfo.setAdCode(adCode);
            locationInfo.setLatitude(aMapLocation.getLatitude());
            locationInfo.setLongitude(aMapLocation.getLongitude());
            // The address field receives the city name.
            locationInfo.setAddress(aMapLocation.getCity());
            LocationLiveData.publishLocation(liveData, locationInfo);
        } else {
            LocationInfo location = new LocationInfo();
            location.setLocate(false);
            LocationLiveData.publishFailure(liveData, location);
        }
    }
}
