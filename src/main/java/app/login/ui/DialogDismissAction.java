/*
 * Dialog button handler that only closes its own dialog. The activity passed to the constructor is
 * not stored.
 */
package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.PerfectInfoActivity;

public class DialogDismissAction implements QMUIDialogAction.ActionListener {

    public DialogDismissAction(PerfectInfoActivity activity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
