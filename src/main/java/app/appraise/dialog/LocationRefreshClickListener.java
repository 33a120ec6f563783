/*
 * Holds nothing besides its owner; unlike the other click listeners in this package, taps are not
 * filtered by the fast-click check, so each tap reaches openSettings.
 */
package app.appraise.dialog;

import android.view.View;

/**
 * Click handler that passes the tap to NearbyFragment.openSettings.
 */
public class LocationRefreshClickListener implements View.OnClickListener {
    final NearbyFragment owner;
    public LocationRefreshClickListener(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NearbyFragment.openSettings(this.owner);
    }
}
