/*
 * Login-now button of the reset-success dialog. It closes the dialog, then goes from the observer
 * to the click listener to the reset fragment and shows the login fragment.
 */
package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogLoginNowAction implements QMUIDialogAction.ActionListener {

    public final PasswordResetResultObserver owner;

    public DialogLoginNowAction(PasswordResetResultObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        owner.owner.owner.showLoginFragment();
    }

}
