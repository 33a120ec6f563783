/*
 * Dialog action that dismisses the dialog and opens RealIdentityActivity from the
 * UserDetailFragment's context, which is read at tap time, so the fragment must still be attached.
 */
package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class RealIdentityDialogAction implements QMUIDialogAction.ActionListener {
    final UserDetailFragment owner;
    public RealIdentityDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.owner.getContext(), RealIdentityActivity.class);
        this.owner.getContext().startActivity(intent);
    }
}
