/*
 * Confirm listener for a PromptDialog. It calls openMediaPicker(true) on the activity held by the
 * given MyAlbumAuthListener.
 */
package app.me.callback;

import app.ui.dialog.PromptDialog;

public class WithdrawRefreshListener implements PromptDialog.PromptConfirmListener {
    public final MyAlbumAuthListener listener;

    public WithdrawRefreshListener(MyAlbumAuthListener albumAlbumAuthListener) {
        this.listener = albumAlbumAuthListener;
    }

    @Override
    public void onConfirm() {
        this.listener.activity.openMediaPicker(true);
    }
}
