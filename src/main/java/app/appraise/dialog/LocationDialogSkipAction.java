/*
 * Records on NearbyFragment that location permission has been requested and closes the dialog,
 * exactly as LocationDialogConfirmAction does.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class LocationDialogSkipAction implements QMUIDialogAction.ActionListener {
    final NearbyFragment owner;
    public LocationDialogSkipAction(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(QMUIDialog dialog, int which) {
        NearbyFragment.setRequestPermission(this.owner, true);
        dialog.dismiss();
    }
}
