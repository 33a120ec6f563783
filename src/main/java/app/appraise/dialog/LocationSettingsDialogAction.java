/*
 * Dialog action that dismisses the dialog and then opens the system location source settings
 * through the owner's context, so location services can be turned on.
 */
package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class LocationSettingsDialogAction implements QMUIDialogAction.ActionListener {
    final NearbyFragment owner;
    public LocationSettingsDialogAction(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.owner.getContext().startActivity(intent);
    }
}
