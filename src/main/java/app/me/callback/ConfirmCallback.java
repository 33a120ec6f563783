package app.me.callback;

import app.ui.dialog.ConfirmDialog;

/**
 * Listener for ConfirmDialog that keeps the MeFragment that opened it. It overrides no methods.
 */
public class ConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final MeFragment host;

    public ConfirmCallback(MeFragment host) {
        this.host = host;
    }
}
