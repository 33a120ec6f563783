/*
 * Connects a ConfirmDialog to FemaleSystemNoticeActivity: confirming triggers the activity's
 * delete request for the system message at the position captured when this listener was built.
 */
package app.chat.ui.listener;

import app.ui.dialog.ConfirmDialog;

import com.milavia.coverface.main.msg.ui.FemaleSystemNoticeActivity;

public class FemaleNoticeConfirmListener implements ConfirmDialog.ConfirmListener {
    public final FemaleSystemNoticeActivity activity;
    public final int position;

    public FemaleNoticeConfirmListener(FemaleSystemNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        FemaleSystemNoticeActivity.sendDeleteSysMsgRequest(activity, position);
    }
}
