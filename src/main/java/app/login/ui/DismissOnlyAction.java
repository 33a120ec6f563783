package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DismissOnlyAction implements QMUIDialogAction.a_2 {
    public DismissOnlyAction(BindPhoneFragment owner) {}

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
            dialog.dismiss();
    }
}
