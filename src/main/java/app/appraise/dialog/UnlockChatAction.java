/*
 * Confirm action of the unlock-chat dialog. It closes the dialog and opens the payment screen for
 * the given pricing entry and user. UnlockChatCallback2 then routes the outcome to the stored
 * listener.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.model.PricingVosInfo;
import app.pay.PayFragment;
import app.social.request.SocialAccountListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 解锁聊天操作监听
 */
public class UnlockChatAction implements QMUIDialogAction.ActionListener {
    public final UserDetailFragment fragment;
    public final long userId;
    public final PricingVosInfo request;
    /**
     * May be null; UnlockChatCallback2 checks it before each call.
     */
    public final SocialAccountListener callback;

    public UnlockChatAction(UserDetailFragment fragment,
                            SocialAccountListener callback, PricingVosInfo request, long userId) {
        this.fragment = fragment;
        this.callback = callback;
        this.request = request;
        this.userId = userId;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The detail fragment hosts the payment screen, and the order is bound with a fixed third
        // argument of 0.
        PayFragment.newInstance(fragment).setListener(new UnlockChatCallback2(this))
                .bindOrderAndShow(request, userId, 0L);
    }
}
