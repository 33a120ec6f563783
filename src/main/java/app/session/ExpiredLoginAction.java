/*
 * Handles the OK button of the expired-login dialog by dismissing the dialog, finishing the
 * fragment's activity and launching LoginActivity with true as its flag.
 */
package app.session;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.LoginActivity;

public class ExpiredLoginAction implements QMUIDialogAction.ActionListener {
    public final BaseRetryFragment fragment;

    public ExpiredLoginAction(BaseRetryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // finish only schedules destruction, so the activity is still usable as the launch context
        // on the next line.
        fragment.getActivity().finish();
        LoginActivity.launch(fragment.getActivity(), true);
    }
}
