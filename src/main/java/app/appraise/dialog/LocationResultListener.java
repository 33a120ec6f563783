package app.appraise.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;

/**
 * Fragment result listener for NearbyFragment. It does not read requestKey or result.
 */
public class LocationResultListener implements b.n.a.fa {
    final NearbyFragment owner;
    public LocationResultListener(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(@NonNull String requestKey, @NonNull Bundle result) {
        // Does nothing once a location has been stored.
        if (AppServices.getInstance().settings.isLocate() == false) {
            // Before permission was requested, the fragment's check decides. Afterwards, both
            // location services and fine-location permission must be on before a reload.
            if (NearbyFragment.isRequestPermission(this.owner) == false) {
                if (NearbyFragment.checkLocationPermissionFor(this.owner, this.owner.getContext())) {
                    NearbyFragment.reloadNearbyUsers(this.owner);
                }
            } else {
                if (ToastUtils.isLocationEnabled(this.owner.getContext()) &&
                    b.j.b.a_2.a(this.owner.getContext(),
                                 Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    NearbyFragment.reloadNearbyUsers(this.owner);
                }
            }
        }
    }
}
