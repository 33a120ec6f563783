/*
 * Handles the album choice dialog on the publish screen. Choice 1 starts a selection with the
 * count derived from the constructor value and the flag true. Choice 2 starts a selection of 1
 * with the flag false.
 */
package app.me.callback;

import app.ui.dialog.ConfirmActionDialog;
import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

public class PublishAlbumListener implements ConfirmActionDialog.AlbumAuthListener {
    public final PublishDynamicActivity activity;
    public final int position;

    public PublishAlbumListener(PublishDynamicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChoice(int position) {
        if (position == 1) {
            // The parameter position is the dialog choice, while this.position is the constructor
            // value. For example, with this.position equal to 1, the first argument is 4 - 1 = 3.
            activity.startAlbumSelect(4 - this.position, true);
            return;
        }

        if (position == 2) {
            activity.startAlbumSelect(1, false);
        }
    }
}
