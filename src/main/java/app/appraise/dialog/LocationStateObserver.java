/*
 * Handles the Boolean result of an activity launch for NearbyFragment. It first records that
 * permission has been requested, then hides the permission tip on true and shows it on false.
 */
package app.appraise.dialog;

import android.view.View;
import androidx.activity.result.ActivityResultCallback;

public class LocationStateObserver implements  ActivityResultCallback {
    final NearbyFragment owner;
    public LocationStateObserver(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onActivityResult(Object result) {
        Boolean state = (Boolean) result;
        NearbyFragment.setRequestPermission(this.owner, true);
        if (state) {
            NearbyFragment.getPermissionTip(this.owner).setVisibility(View.GONE);
        } else {
            NearbyFragment.getPermissionTip(this.owner).setVisibility(View.VISIBLE);
        }
    }
}
