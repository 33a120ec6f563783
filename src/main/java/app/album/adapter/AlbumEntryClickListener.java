/*
 * Turns a tap on an album grid tile into a fragment added to the parent fragment manager's
 * embedded container. The overflow rule matches AlbumAdapter: position 7 with albumLimit above 8
 * opens AlbumListFragment for the whole album. Any other tile opens AlbumBrowseFragment at the
 * tapped index.
 */
package app.album.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;

import app.appraise.dialog.AlbumBrowseFragment;
import app.appraise.dialog.AlbumListFragment;

import com.milavia.coverface.R;

public class AlbumEntryClickListener implements AdapterView.OnItemClickListener {
    public final AlbumAdapter albumAdapter;

    public AlbumEntryClickListener(AlbumAdapter adapter) {
        this.albumAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Negative positions are ignored, so no fragment is added for them.
        if (position >= 0) {
            FragmentTransaction transaction;
            if (position == 7 && this.albumAdapter.albumLimit > 8) {
                transaction = this.albumAdapter.activity.getParentFragmentManager().beginTransaction();
                long userId = this.albumAdapter.userId;
                AlbumListFragment fragment = new AlbumListFragment();
                Bundle args = new Bundle();
                // The list fragment receives only the user id, under this key.
                args.putLong("", userId);
                fragment.setArguments(args);
                transaction.add(R.id.layout_embededContainer, fragment, "fragment_album_list");
                transaction.commit();
                return;
            }
            transaction = this.albumAdapter.activity.getParentFragmentManager().beginTransaction();
            long userId = this.albumAdapter.userId;
            AlbumBrowseFragment fragment = new AlbumBrowseFragment();
            Bundle args = new Bundle();
            // The browser gets both the user id and the tapped index so it opens at that entry;
            // tapping tile 3 passes position 3.
            args.putLong("userid", userId);
            args.putInt("position", position);
            fragment.setArguments(args);
            transaction.setCustomAnimations(R.anim.fade_up_in, R.anim.fade_up_out);
            // The fragment is added rather than replaced, so the grid stays underneath; the tag
            // lets it be found again later.
            transaction.add(R.id.layout_embededContainer, fragment, "fragment_album_browser");
            transaction.commit();
        }
    }
}
