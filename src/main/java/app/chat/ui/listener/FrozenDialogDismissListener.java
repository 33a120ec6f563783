/*
 * Close listener that UserInfoLoadCallback attaches to its frozen-account MessageDialog; it keeps
 * a reference to that callback.
 */
package app.chat.ui.listener;

import app.ui.dialog.MessageDialog;

public class FrozenDialogDismissListener implements MessageDialog.MessageCloseListener {
    public final UserInfoLoadCallback owner;

    public FrozenDialogDismissListener(UserInfoLoadCallback owner) {
        this.owner = owner;
    }

}
