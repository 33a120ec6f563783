/*
 * Confirm-dialog listener that, once the user confirms, asks the activity to delete the message at
 * the position captured when this listener was built.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.ViewApplicationActivity;

import app.ui.dialog.ConfirmDialog;

public class ApplyRemoveCallback implements ConfirmDialog.ConfirmListener {
    public final ViewApplicationActivity activity;
    public final int position;

    public ApplyRemoveCallback(ViewApplicationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        ViewApplicationActivity.deleteMessage(activity, position);
    }
}
