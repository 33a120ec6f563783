/*
 * Handles the album search response for AlbumListFragment. It hides the loading indicator, then on
 * code 200 appends the returned albums to the shared view model and redraws the grid. Any other
 * code shows a dialog that cannot be cancelled, whose single action closes the fragment through
 * AlbumLoadRetryAction.
 */
package app.appraise.dialog;

import java.util.List;

import app.model.AlbumBean;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class AlbumListObserver2 implements Observer {
    final AlbumListFragment owner;
    public AlbumListObserver2(AlbumListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onChanged(Object result)
    {
        ApiResponse<List<AlbumBean>> response = (ApiResponse<List<AlbumBean>>) result;
        // Loading is dismissed before the code is checked, so it closes on both success and
        // failure.
        AlbumListFragment.reloadAlbums(this.owner);
        if (response.getCode() == 200) {
            List<AlbumBean> albums = response.data;
            AlbumListFragment.getViewModel(this.owner).addItems(albums);
            AlbumListFragment.getAlbumAdapter(this.owner).notifyDataSetChanged();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.owner.getContext());
            builder.setMessage("加载相册列表出现了异常情况");
            // Neither an outside tap nor the back key closes the dialog, so its action is the only
            // way out.
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.setTitle(2131886588);
            builder.addAction(0, 2131886541, 0, new AlbumLoadRetryAction(this));
            QMUIDialog handle = builder.create(2131951870);
            handle.show();
        }
    }
}
