/*
 * Turns an action sheet choice into the red-envelope setup screen for photos or for videos.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.SetRedEnvelopePhotoActivity;
import com.milavia.coverface.main.me.ui.SetRedEnvelopeVideoActivity;

import app.ui.dialog.ActionSheetDialog;

public class OpenRedEnvelopePhotoCallback implements ActionSheetDialog.ActionSheetListener {

    public final MeFragment host;

    public OpenRedEnvelopePhotoCallback(MeFragment host) {
        this.host = host;
    }

    public void onOption(int index) {
        // Index 1 opens the photo screen and index 2 the video screen; any other index, including
        // 0, does nothing.
        if (index == 1) {
            SetRedEnvelopePhotoActivity.start(this.host.getActivity());
        } else if (index == 2) {
            SetRedEnvelopeVideoActivity.start(this.host.getActivity());
        }
    }
}
