/*
 * Dialog action that dismisses the dialog and opens a PayFragment for the owning fragment, with a
 * PayResultCallback that wraps this action.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.pay.PayFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class UnbanAlbumAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment owner;

    public UnbanAlbumAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The order is bound with the user detail's unban-album pricing, the owner's userId and a
        // zero last argument.
        PayFragment.newInstance(owner)
                .setListener(new PayResultCallback(this))
                .bindOrderAndShow(owner.userDetail.getUnbanAlbumPricing(), owner.userId, 0l);
    }
}
