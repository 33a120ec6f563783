/*
 * Confirm callback for MaleSystemNoticeActivity: confirming passes the stored activity and
 * position to MaleSystemNoticeActivity.sendDeleteSysMsgRequest.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.MaleSystemNoticeActivity;

import app.ui.dialog.ConfirmDialog;

public class MaleSystemNoticeConfirmCallback implements ConfirmDialog.ConfirmListener {

    public final MaleSystemNoticeActivity activity;
    public final int position;

    public MaleSystemNoticeConfirmCallback(MaleSystemNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        MaleSystemNoticeActivity.sendDeleteSysMsgRequest(activity, position);
    }
}
