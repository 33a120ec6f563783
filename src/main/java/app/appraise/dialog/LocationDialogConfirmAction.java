package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class LocationDialogConfirmAction implements QMUIDialogAction.a_2 {
    final NearbyFragment owner;
    public LocationDialogConfirmAction(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void a(c.p.a.g.a.p dialog, int which) {
        // Setting the flag sends later fragment results through the second branch of
        // LocationResultListener.
        NearbyFragment.setRequestPermission(this.owner, true);
        dialog.dismiss();
    }
}
