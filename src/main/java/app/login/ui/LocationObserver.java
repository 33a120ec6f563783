/*
 * Handles a single location result during WelcomActivity startup. It detaches every observer the
 * activity has on the location LiveData, copies a successful fix into the app settings and counts
 * one finished startup step. The step counter is shared with WelcomeConfigObserver and
 * WelcomeUpgradeResultListener; whichever task finishes second pushes it past 1 and starts the
 * login check.
 */
package app.login.ui;

import androidx.lifecycle.LiveData;

import app.chat.session.AppServices;
import app.model.LocationInfo;
import com.milavia.coverface.login.ui.WelcomActivity;

public class LocationObserver implements androidx.lifecycle.Observer {

    public final WelcomActivity activity;
    public final LiveData liveData;
    public LocationObserver(WelcomActivity context,LiveData lbsLive){
        activity = context;
        liveData = lbsLive;
    }

    @Override
    public void onChanged( Object _locationUnused) {
        LocationInfo location = (LocationInfo)_locationUnused;
        // Removing observers first makes this a one-shot handler, so later location updates are
        // ignored.
        liveData.removeObservers(activity);
        if( location.isLocate()){
            String s1 = new StringBuilder().append("location once adcode:")
                    .append(location.getAdCode()).toString();
            String s2 = new StringBuilder().append("location once addr:")
                    .append(location.getAddress()).toString();
            String s3 = new StringBuilder().append("location once lon:")
                    .append(String.valueOf(location.getLongitude())).toString();
            String s4 = new StringBuilder().append("location once lan:")
                    .append(String.valueOf(location.getLatitude())).toString();

            AppServices.getInstance().settings.copy(location);
        }
        // If location finishes first, the step becomes 1 and nothing happens; the config path
        // later raises it to 2 and triggers the login check.
        int step = WelcomActivity.getLocationStep(activity).addAndGet(1);
        new StringBuilder().append("upgrade location-1,step:").append(step).toString();
        if(step > 1){
            WelcomActivity.triggerCheckLoginState(activity);
        }
    }
}
