/*
 * Listener for a message dialog's confirmation: confirming calls the viewer activity's static
 * modifyAlbum with the held activity and the flags true and false.
 */
package app.me.callback;

import app.ui.dialog.MessageDialog;
import com.milavia.coverface.main.me.ui.MyAlbumViewerActivity;

public class AlbumViewerCallback implements MessageDialog.MessageConfirmListener {

    public final MyAlbumViewerActivity activity;

    public AlbumViewerCallback(MyAlbumViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MyAlbumViewerActivity.modifyAlbum(activity, true, false);
    }
}
