/*
 * Records on NearbyFragment that location permission has been requested and closes the dialog;
 * these are the same two steps LocationDialogSkipAction performs.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class LocationDialogConfirmAction implements QMUIDialogAction.ActionListener {
    final NearbyFragment owner;
    public LocationDialogConfirmAction(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(QMUIDialog dialog, int which) {
        NearbyFragment.setRequestPermission(this.owner, true);
        dialog.dismiss();
    }
}
