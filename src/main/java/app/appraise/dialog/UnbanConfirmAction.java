package app.appraise.dialog;

import androidx.lifecycle.LiveData;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.list.AlbumRequests;

public class UnbanConfirmAction implements QMUIDialogAction.a_2 {

    final UserDetailFragment owner;
    public UnbanConfirmAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index)
    {
        dialog.dismiss();
        UserDetailFragment.showLoadingToast(this.owner, "加载中");
        // The user detail must already be loaded, because its id identifies the album to unban.
        LiveData req = AlbumRequests.unbanAlbum(UserDetailFragment.getUserDetail(this.owner).getId());
        req.a(this.owner.getViewLifecycleOwner(), new UnbanResultObserver(this));
    }
}
