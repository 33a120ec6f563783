/*
 * Opens RealIdentityActivity from the host fragment's activity when the prompt is confirmed.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.ui.dialog.PromptDialog;

public class OpenIdentityCallback implements PromptDialog.PromptConfirmListener {
    public final MeFragment host;

    public OpenIdentityCallback(MeFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        RealIdentityActivity.start(this.host.getActivity());
    }
}
