/*
 * Dialog action that dismisses the dialog and opens MemberCenterActivity from the
 * UserDetailFragment's context. getContext is read at tap time, so the fragment must still be
 * attached when the action runs.
 */
package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class MemberCenterDialogAction implements QMUIDialogAction.ActionListener {
    final UserDetailFragment owner;
    public MemberCenterDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.owner.getContext(), MemberCenterActivity.class);
        this.owner.getContext().startActivity(intent);
    }
}
