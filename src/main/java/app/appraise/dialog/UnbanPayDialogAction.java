/*
 * Dialog action that dismisses the dialog and opens PayFragment with the user detail's unban
 * pricing, the fragment's userId and 0L. UnbanPaymentCallback receives the result and hides the
 * unlock panel for query results.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.pay.PayFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class UnbanPayDialogAction implements QMUIDialogAction.ActionListener {
    final UserDetailFragment owner;
    public UnbanPayDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        PayFragment.newInstance(owner).setListener(new UnbanPaymentCallback(this)).bindOrderAndShow(
                this.owner.userDetail.getUnbanAlbumPricing(), this.owner.userId, 0L);
    }
}
