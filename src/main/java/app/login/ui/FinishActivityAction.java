package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class FinishActivityAction implements QMUIDialogAction.a_2 {
    public final BindPhoneFragment owner;
    public FinishActivityAction(BindPhoneFragment fragment){
        owner = fragment;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
            dialog.dismiss();
            owner.getActivity().finish();
    }
}
