/*
 * Confirm action of the re-login dialog. It closes the dialog, finishes the hosting activity and
 * starts the login screen with false as its flag.
 */
package app.chat.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.LoginActivity;

public class ReLoginDialogAction implements QMUIDialogAction.ActionListener {

    public final BaseNoticeFragment fragment;

    public ReLoginDialogAction(BaseNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // finish only schedules the close, so getActivity still returns the activity for the login
        // launch that follows.
        fragment.getActivity().finish();
        LoginActivity.launch(fragment.getActivity(), false);
    }
}
