package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.login.ui.PerfectInfoActivity;

public class PerfectInfoDialogAction implements QMUIDialogAction.a_2 {
    public final PerfectInfoActivity activity ;

    public PerfectInfoDialogAction(PerfectInfoActivity target){
        activity = target;

    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        dialog.dismiss();
        activity.cancelRegistration();
    }
}
