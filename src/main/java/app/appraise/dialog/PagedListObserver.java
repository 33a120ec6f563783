package app.appraise.dialog;

import android.view.View;

import app.text.StringHelpers;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

/**
 * 观察datasource
 */
public class PagedListObserver implements Observer {

    public final UserListFragment owner;

    public PagedListObserver(UserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        // The list is submitted before the empty check, so an empty result also clears old rows.
        PagedList objectPagedList = (PagedList) value;
        StringHelpers.newBuilderFrom("liveDataRepos onchange paged size:").append(objectPagedList.size()).toString();
        UserListFragment.getAdapter(owner).submitList(objectPagedList);

        // Shows the empty message only when the list has no items and nothing is loaded;
        // otherwise the empty view is hidden.
        if (objectPagedList.size() == 0 && objectPagedList.getLoadedCount() == 0) {
            UserListFragment.showEmptyMessage(owner);
        } else {
            UserListFragment.getEmptyView(owner).setVisibility(View.GONE);
        }
    }
}
