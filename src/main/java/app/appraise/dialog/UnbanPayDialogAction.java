package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.pay.PayFragment;

public class UnbanPayDialogAction implements QMUIDialogAction.a_2 {
    final UserDetailFragment owner;
    public UnbanPayDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int which) {
        dialog.dismiss();
        // The price comes from the loaded user detail. Hiding the lock after payment is done by
        // UnbanPaymentCallback.
        PayFragment.newInstance(owner).setPayCallback(new UnbanPaymentCallback(this)).bindOrderAndShow(
                UserDetailFragment.getUserDetail(this.owner).getUnbanAlbumPricing(), UserDetailFragment.getUserId(this.owner), 0L);
    }
}
