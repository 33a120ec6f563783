/*
 * On confirm of a ConfirmDialog, asks SocialAccountActivity to delete the message at the position
 * captured when this listener was built.
 */
package app.chat.ui.listener;

import app.ui.dialog.ConfirmDialog;

import com.milavia.coverface.main.msg.ui.SocialAccountActivity;

public class SocialAccountConfirmListener implements ConfirmDialog.ConfirmListener {
    public final SocialAccountActivity activity;
    public final int position;

    public SocialAccountConfirmListener(SocialAccountActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        SocialAccountActivity.deleteMessage(activity, position);
    }
}
