/*
 * Confirm action of a paid dialog. It closes the dialog and opens a payment screen for the given
 * pricing entry and user. LookApplyCallback then routes the payment outcome back to the stored
 * listener.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.model.PricingVosInfo;
import app.pay.PayFragment;
import app.social.request.SocialAccountListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class LookApplyConfirmAction implements QMUIDialogAction.ActionListener {
    public final UserDetailFragment fragment;
    public final long userId;
    public final PricingVosInfo request;
    /**
     * May be null; LookApplyCallback checks it before each call.
     */
    public final SocialAccountListener callback;

    public LookApplyConfirmAction(UserDetailFragment fragment, SocialAccountListener callback,
                                  PricingVosInfo request, long userId) {
        this.fragment = fragment;
        this.callback = callback;
        this.request = request;
        this.userId = userId;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The detail fragment hosts the payment screen, the order is bound with a fixed third
        // argument of 0, and the callback keeps this action to reach the listener.
        PayFragment.newInstance(fragment).setListener(new LookApplyCallback(this))
                .bindOrderAndShow(request, userId, 0L);
    }
}
