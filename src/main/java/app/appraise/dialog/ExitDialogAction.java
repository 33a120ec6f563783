/*
 * Dialog action for ComplainSubmitObserver that dismisses the dialog and then finishes the
 * activity held by that observer, closing the whole screen rather than a single fragment.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class ExitDialogAction implements QMUIDialogAction.ActionListener {
    final ComplainSubmitObserver owner;
    public ExitDialogAction(ComplainSubmitObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
