/*
 * Sends the same unban request as UnbanConfirmAction but also carries a remaining count fixed when
 * the action was built. UnbanPricingObserver handles the reply and, on success, stores this count
 * minus one on the user detail.
 */
package app.appraise.dialog;

import androidx.lifecycle.LiveData;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.list.AlbumRequests;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class UnbanCountDialogAction implements QMUIDialogAction.ActionListener {

    final UserDetailFragment owner;

    /**
     * Value before this unban is used; for example, a count of 3 becomes 2 after a successful
     * reply.
     */
    final int count;

    public UnbanCountDialogAction(UserDetailFragment owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index)
    {
        dialog.dismiss();
        this.owner.showLoading("加载中");
        LiveData req = AlbumRequests.unbanAlbum(this.owner.userDetail.getId());
        req.observe(this.owner.getViewLifecycleOwner(), new UnbanPricingObserver(this));
    }
}
