package app.chat.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.LoginActivity;

/**
 * Confirm button of the re-login dialog. It dismisses the dialog, closes the current activity and
 * opens the login screen.
 */
public class ReLoginDialogAction implements QMUIDialogAction.a_2 {

    public final BaseNoticeFragment fragment;

    public ReLoginDialogAction(BaseNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        dialog.dismiss();
        fragment.getActivity().finish();
        LoginActivity.launch(fragment.getActivity(), false);
    }
}
