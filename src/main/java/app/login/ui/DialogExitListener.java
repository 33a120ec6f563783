package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogExitListener implements QMUIDialogAction.a_2 {
    public final LoginFragment fragment;

    public DialogExitListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Finishing the activity after dismissing ends the whole login host, not just this fragment.
     */
    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
