/*
 * Negative action of the exit dialog: closes the dialog and leaves the fragment as it is; the
 * owner argument is ignored.
 */
package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DismissOnlyAction implements QMUIDialogAction.ActionListener {
    public DismissOnlyAction(BindPhoneFragment owner) {}

    @Override
    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
            dialog.dismiss();
    }
}
