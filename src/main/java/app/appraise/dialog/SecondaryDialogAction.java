/*
 * Dialog action that dismisses the current dialog before asking the owning detail fragment for
 * showBlacklistConfirm, so the first dialog is closed when that call runs.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class SecondaryDialogAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment owner;

    public SecondaryDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        owner.showBlacklistConfirm();
    }
}
