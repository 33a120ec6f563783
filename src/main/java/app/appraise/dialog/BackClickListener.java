/*
 * Toolbar navigation handler for AlbumListFragment; a tap removes the fragment through
 * dismissSelf, the same way a back press does.
 */
package app.appraise.dialog;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    final AlbumListFragment fragment;
    public BackClickListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        AlbumListFragment.dismissSelf(this.fragment);
    }
}
