/*
 * Action of the album-load error dialog: it dismisses the dialog and then removes the album list
 * fragment that owns the observer, without sending the request again.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class AlbumLoadRetryAction implements QMUIDialogAction.ActionListener {
    final AlbumListObserver2 owner;
    public AlbumLoadRetryAction(AlbumListObserver2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index)
    {
        dialog.dismiss();
        AlbumListFragment.dismissSelf(this.owner.owner);
    }
}
