package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Action for the album-load error dialog. It closes the dialog and then the album list fragment.
 */
public class AlbumLoadRetryAction implements QMUIDialogAction.a_2 {
    final AlbumListObserver2 owner;
    public AlbumLoadRetryAction(AlbumListObserver2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index)
    {
        dialog.dismiss();
        AlbumListFragment.dismissSelf(this.owner.owner);
    }
}
