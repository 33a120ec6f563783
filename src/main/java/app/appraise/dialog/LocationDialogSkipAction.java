package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class LocationDialogSkipAction implements QMUIDialogAction.a_2 {
    final NearbyFragment owner;
    public LocationDialogSkipAction(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void a(c.p.a.g.a.p dialog, int which) {
        // The flag is set exactly as in the confirm action, so skipping and confirming have the
        // same effect.
        NearbyFragment.setRequestPermission(this.owner, true);
        dialog.dismiss();
    }
}
