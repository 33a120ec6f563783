/*
 * Handles a prompt's confirm action by finishing the chat activity it was created with.
 */
package app.chat.ui.listener;

import app.ui.dialog.PromptDialog;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class CloseActivityListener implements PromptDialog.PromptConfirmListener {
    public final MessageUserActivity activity;

    public CloseActivityListener(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
