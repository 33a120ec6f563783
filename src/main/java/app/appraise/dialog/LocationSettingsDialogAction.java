package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class LocationSettingsDialogAction implements QMUIDialogAction.a_2 {
    final NearbyFragment owner;
    public LocationSettingsDialogAction(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int which) {
        dialog.dismiss();
        // Opens the system location-source settings screen. Nothing here catches a failing
        // startActivity.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.owner.getContext().startActivity(intent);
    }
}
