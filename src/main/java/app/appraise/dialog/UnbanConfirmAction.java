/*
 * Confirm action for unbanning: it dismisses the dialog, shows a loading indicator and sends the
 * unban request for the displayed user's id. The reply is observed with the view lifecycle owner
 * and handled by UnbanResultObserver, which also hides the loading indicator.
 */
package app.appraise.dialog;

import androidx.lifecycle.LiveData;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.list.AlbumRequests;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class UnbanConfirmAction implements QMUIDialogAction.ActionListener {

    final UserDetailFragment owner;
    public UnbanConfirmAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index)
    {
        dialog.dismiss();
        this.owner.showLoading("加载中");
        LiveData req = AlbumRequests.unbanAlbum(this.owner.userDetail.getId());
        req.observe(this.owner.getViewLifecycleOwner(), new UnbanResultObserver(this));
    }
}
