package app.station.dynamic;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Dialog action that only dismisses the dialog. The fragment passed to the constructor is not
 * kept.
 */
public class DismissDialogAction implements QMUIDialogAction.a_2{

    public DismissDialogAction(ProgramFeedFragment programFeedFragment) {
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
            dialog.dismiss();

    }
}
