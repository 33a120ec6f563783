/*
 * Responds to a fragment result by requesting nearby users, but only while no location has been
 * saved in settings. Before permission has been asked for, checkPermission decides whether the
 * request goes ahead. Once it has been asked for, the request needs location services to be on and
 * fine location permission to be granted. With a saved location the result is ignored.
 */
package app.appraise.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentResultListener;

public class LocationResultListener implements FragmentResultListener {
    final NearbyFragment owner;
    public LocationResultListener(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (AppServices.getInstance().settings.isLocate() == false) {
            if (NearbyFragment.getRequestPermission(this.owner) == false) {
                if (NearbyFragment.checkPermission(this.owner, this.owner.getContext())) {
                    NearbyFragment.requestNearbyUsers(this.owner);
                }
            } else {
                if (ToastUtils.isLocationEnabled(this.owner.getContext()) &&
                    ContextCompat.checkSelfPermission(this.owner.getContext(),
                                 Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    NearbyFragment.requestNearbyUsers(this.owner);
                }
            }
        }
    }
}
