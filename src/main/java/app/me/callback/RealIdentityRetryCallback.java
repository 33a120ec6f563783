/*
 * Confirm handler for an ActionDialog. It starts RealIdentityActivity from the activity held by
 * the given MyAlbumAuthListener.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.ui.dialog.ActionDialog;

public class RealIdentityRetryCallback implements ActionDialog.ConfirmListener {
    public final MyAlbumAuthListener listener;

    public RealIdentityRetryCallback(MyAlbumAuthListener albumAlbumAuthListener) {
        this.listener = albumAlbumAuthListener;
    }

    @Override
    public void onConfirm() {
        RealIdentityActivity.start(this.listener.activity);
    }
}
