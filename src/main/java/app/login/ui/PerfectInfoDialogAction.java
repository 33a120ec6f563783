/*
 * Dialog action for PerfectInfoActivity: dismisses the dialog, then calls the activity's
 * cancelRegistration.
 */
package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.PerfectInfoActivity;

public class PerfectInfoDialogAction implements QMUIDialogAction.ActionListener {
    public final PerfectInfoActivity activity ;

    public PerfectInfoDialogAction(PerfectInfoActivity target){
        activity = target;

    }

    @Override
    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
        dialog.dismiss();
        activity.cancelRegistration();
    }
}
