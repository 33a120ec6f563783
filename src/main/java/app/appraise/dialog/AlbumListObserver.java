/*
 * Receives the album search reply for AlbumBrowseFragment. It closes the loading dialog in every
 * case, and only on code 200 appends the albums to the shared view model and refreshes the pager.
 */
package app.appraise.dialog;

import java.util.List;

import app.model.AlbumBean;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class AlbumListObserver implements Observer<ApiResponse<List<AlbumBean>>> {
    public final AlbumBrowseFragment fragment;

    public AlbumListObserver(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponse<List<AlbumBean>> result) {
        // Runs before the code check so the dialog also closes on failure.
        AlbumBrowseFragment.reloadAlbums(fragment);
        int code = result.getCode();
        if (code == 200) {
            List<AlbumBean> items = result.data;
            fragment.viewModel.addItems(items);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
