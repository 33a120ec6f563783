package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class ExitDialogAction implements QMUIDialogAction.a_2 {
    final ComplainSubmitObserver owner;
    public ExitDialogAction(ComplainSubmitObserver owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int which) {
        dialog.dismiss();
        // Finishes the whole activity held by ComplainSubmitObserver, not just the dialog.
        this.owner.activity.finish();
    }
}
