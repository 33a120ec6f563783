package app.me.callback;

import app.ui.dialog.MessageDialog;

/**
 * Forwards the message dialog's confirm (clear my visitor history) to the host fragment.
 */
public class MessageConfirmCallback implements MessageDialog.MessageConfirmListener {

    public final MeFragment host;

    public MessageConfirmCallback(MeFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.sendCleanHisVisitorsRequest2();
    }
}
