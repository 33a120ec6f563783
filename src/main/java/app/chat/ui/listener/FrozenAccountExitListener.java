/*
 * Confirm action for the frozen-account MessageDialog built by UserInfoLoadCallback: confirming
 * finishes the chat activity that callback holds.
 */
package app.chat.ui.listener;

import app.ui.dialog.MessageDialog;

public class FrozenAccountExitListener implements MessageDialog.MessageConfirmListener {
    public final UserInfoLoadCallback owner;

    public FrozenAccountExitListener(UserInfoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
