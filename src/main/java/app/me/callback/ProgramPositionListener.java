/*
 * Turns an album-dialog option into a media request on the publishing screen. Option 1 requests up
 * to 4 minus position items with the flag true, and option 2 requests one item with the flag
 * false. Other options do nothing.
 */
package app.me.callback;

import app.ui.dialog.ConfirmActionDialog;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class ProgramPositionListener implements ConfirmActionDialog.AlbumAuthListener {

    public final PublishProgramActivity activity;

    public final int position;

    public ProgramPositionListener(PublishProgramActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 1) {
            // For example, position 1 gives a limit of 3.
            int max = 4 - position;
            activity.selectMedia(max, true);
            return;
        }

        if (option == 2) {
            activity.selectMedia(1, false);
        }

    }
}
