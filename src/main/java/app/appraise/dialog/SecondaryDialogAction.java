package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import c.p.a.g.a.p;

/**
 * Dismisses this dialog before showing the blacklist confirmation, so the two never overlap.
 */
public class SecondaryDialogAction implements QMUIDialogAction.a_2 {

    public final UserDetailFragment owner;

    public SecondaryDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(p dialog, int index) {
        dialog.dismiss();
        UserDetailFragment.showBlacklistConfirm(owner);
    }
}
