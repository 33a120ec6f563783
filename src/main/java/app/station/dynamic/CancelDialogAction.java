package app.station.dynamic;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Dismiss-only action. The fragment argument is not stored.
 */
public class CancelDialogAction implements QMUIDialogAction.a_2 {
    public CancelDialogAction(DynamicHomeFragment dynamicHomeFragment) {
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        dialog.dismiss();
    }
}
