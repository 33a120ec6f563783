package app.appraise.dialog;

import android.view.View;

import app.text.StringHelpers;
import b.p.v;
import b.t.o;

/**
 * 观察datasource
 */
public class PagedListObserver implements v {

    public final UserListFragment owner;

    public PagedListObserver(UserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        // The list is submitted before the empty check, so an empty result also clears old rows.
        o objectPagedList = (o) value;
        StringHelpers.newBuilderFrom("liveDataRepos onchange paged size:").append(objectPagedList.size()).toString();
        UserListFragment.getAdapter(owner).submitList(objectPagedList);

        // Shows the empty message only when the list has no items and both counters on d are zero;
        // otherwise the empty view is hidden.
        if (objectPagedList.size() == 0 && objectPagedList.d.f == 0 && objectPagedList.d.e == 0) {
            UserListFragment.showEmptyMessage(owner);
        } else {
            UserListFragment.getEmptyView(owner).setVisibility(View.GONE);
        }
    }
}
