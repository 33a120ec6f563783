/*
 * Dialog action that dismisses the dialog and then starts RealIdentityActivity. The owning
 * fragment must be attached, since both the intent and the launch use its getContext().
 */
package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class RealIdentityAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment owner;

    public RealIdentityAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        Intent intent = new Intent(owner.getContext(), RealIdentityActivity.class);
        owner.getContext().startActivity(intent);
    }
}
