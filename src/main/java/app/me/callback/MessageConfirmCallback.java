package app.me.callback;

import app.ui.dialog.MessageDialog;

/**
 * Forwards the message dialog's confirm to MeFragment.handleMessageConfirm for the host fragment.
 */
public class MessageConfirmCallback implements MessageDialog.MessageConfirmListener {

    public final MeFragment host;

    public MessageConfirmCallback(MeFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.getActivity();
        MeFragment.handleMessageConfirm(host);
    }
}
