/*
 * Receives a location result for NearbyFragment and handles only the first one it sees. When the
 * result is located, its ad code, address and coordinates are saved to the shared settings, the
 * located flag is set and the fragment's adapter is refreshed. In every case it then detaches from
 * its LiveData and hides the permission tip.
 */
package app.appraise.dialog;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.chat.session.AppServices;
import app.model.LocationInfo;
import androidx.lifecycle.Observer;

public class LocationOnceObserver implements Observer {
    final NearbyFragment owner;
    /**
     * Held so the observer can remove itself from this LiveData once a value has arrived.
     */
    final LiveData liveData;

    public LocationOnceObserver(NearbyFragment owner, LiveData liveData) {
        this.owner = owner;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object result)
    {
        LocationInfo lInfo = (LocationInfo) result;
        // An unlocated result leaves any previously saved location unchanged.
        if (lInfo.isLocate()) {
            String adcode  = "location once adcode:" + lInfo.getAdCode();
            String addr    = "location once addr:" + lInfo.getAddress();
            String lon     = "location once lon:" + lInfo.getLongitude();
            String lan     = "location once lan:" + lInfo.getLatitude();
            AppServices.getInstance().settings.setAdCode(lInfo.getAdCode());
            AppServices.getInstance().settings.setAddress(lInfo.getAddress());
            AppServices.getInstance().settings.setLongitude(lInfo.getLongitude());
            AppServices.getInstance().settings.setLatitude(lInfo.getLatitude());
            AppServices.getInstance().settings.setLocate(true);
            NearbyFragment.refreshAdapter(this.owner);
        }
        // removeObservers drops every observer that this LiveData has for the view lifecycle
        // owner, not only this one.
        liveData.removeObservers(this.owner.getViewLifecycleOwner());
        NearbyFragment.getPermissionTip(this.owner).setVisibility(View.GONE);
    }
}
