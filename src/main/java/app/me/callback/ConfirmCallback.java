package app.me.callback;

import app.ui.dialog.ConfirmDialog;

/**
 * Listener for the ConfirmDialog that asks to reset the burned-photo records.
 */
public class ConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final MeFragment host;

    public ConfirmCallback(MeFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.sendCleanFiredRequest2();
    }
}
