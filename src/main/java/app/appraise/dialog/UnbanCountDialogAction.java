package app.appraise.dialog;

import androidx.lifecycle.LiveData;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.list.AlbumRequests;

/**
 * Unban that uses up one remaining unban. count is the remaining number before this use.
 */
public class UnbanCountDialogAction implements QMUIDialogAction.a_2 {

    final UserDetailFragment owner;

    final int count;

    public UnbanCountDialogAction(UserDetailFragment owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index)
    {
        dialog.dismiss();
        UserDetailFragment.showLoadingText(this.owner, "加载中");
        // Sends the same request as UnbanConfirmAction. Only this observer lowers the remaining
        // count.
        LiveData req = AlbumRequests.unbanAlbum(UserDetailFragment.getUserDetail(this.owner).getId());
        req.a(this.owner.getViewLifecycleOwner(), new UnbanPricingObserver(this));
    }
}
