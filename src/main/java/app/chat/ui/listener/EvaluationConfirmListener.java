/*
 * Bridges a ConfirmDialog to EvaluationNoticeActivity: confirming asks the activity to send the
 * delete request for the system message at the list position captured at construction.
 */
package app.chat.ui.listener;

import app.ui.dialog.ConfirmDialog;

import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;

public class EvaluationConfirmListener implements ConfirmDialog.ConfirmListener {
    public final EvaluationNoticeActivity activity;
    public final int position;

    public EvaluationConfirmListener(EvaluationNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        EvaluationNoticeActivity.sendDeleteSysMsgRequest(activity, position);
    }
}
