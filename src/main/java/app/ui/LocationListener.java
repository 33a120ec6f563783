/*
 * Observer that copies a located LocationInfo into the app-wide settings held by AppServices.
 * Updates with isLocate false are ignored, which leaves the earlier stored values in place.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.model.LocationInfo;
import app.chat.session.AppServices;
import app.text.StringHelpers;

import com.milavia.coverface.MainApplication;

public class LocationListener implements Observer {

    public LocationListener(MainApplication application) {
    }

    @Override
    public void onChanged(Object obj) {
        // Every value posted to the observed data must be a LocationInfo, or this cast throws.
        LocationInfo info = (LocationInfo) obj;
        if (info.isLocate()) {
            // These messages are built but not output anywhere.
            String adCode = StringHelpers.newBuilderFrom("location adcode:").append(info.getAdCode()).toString();
            String address = "location addr:" + info.getAddress();
            String longitude = "location lon:" + info.getLongitude();
            String latitude = "location lan:" + info.getLatitude();

            // Ad code, address, longitude and latitude are stored before the locate flag is set to
            // true.
            AppServices.getInstance().settings.setAdCode(info.getAdCode());
            AppServices.getInstance().settings.setAddress(info.getAddress());
            AppServices.getInstance().settings.setLongitude(info.getLongitude());
            AppServices.getInstance().settings.setLatitude(info.getLatitude());
            AppServices.getInstance().settings.setLocate(true);
        }
    }
}
