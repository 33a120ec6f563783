package app.session;

import c.p.a.g.a.p;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.LoginActivity;

public class ExpiredLoginAction implements QMUIDialogAction.a_2 {
    public final BaseRetryFragment fragment;

    public ExpiredLoginAction(BaseRetryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(p dialog, int index) {
        // Dismisses the dialog, finishes the host activity, then opens login with the same
        // activity reference.
        dialog.dismiss();
        fragment.getActivity().finish();
        LoginActivity.launch(fragment.getActivity(), true);
    }
}
