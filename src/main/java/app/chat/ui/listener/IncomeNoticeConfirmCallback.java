/*
 * Confirm-dialog callback: when the user confirms, it passes the stored activity and list position
 * to IncomeNoticeActivity.sendDeleteSysMsgRequest.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.IncomeNoticeActivity;

import app.ui.dialog.ConfirmDialog;

public class IncomeNoticeConfirmCallback implements ConfirmDialog.ConfirmListener {

    public final IncomeNoticeActivity activity;
    public final int position;

    public IncomeNoticeConfirmCallback(IncomeNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        IncomeNoticeActivity.sendDeleteSysMsgRequest(activity, position);
    }
}
