/*
 * Action handler for the login error dialog: it dismisses the dialog first and then finishes the
 * fragment's host activity, so confirming the message closes the login screen.
 */
package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogExitListener implements QMUIDialogAction.ActionListener {
    public final LoginFragment fragment;

    public DialogExitListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
