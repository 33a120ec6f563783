/*
 * Confirm-dialog callback for LikeActivity: confirming passes the stored activity and position to
 * LikeActivity.sendDeleteSysMsgRequest2.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.LikeActivity;

import app.ui.dialog.ConfirmDialog;

public class LikeActivityConfirmCallback implements ConfirmDialog.ConfirmListener {

    public final LikeActivity activity;
    public final int position;

    public LikeActivityConfirmCallback(LikeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        LikeActivity.sendDeleteSysMsgRequest2(activity, position);
    }
}
