/*
 * Pull-to-refresh handler. It first empties the list adapter by submitting null, then asks the
 * list's view model to retry loading.
 */
package app.appraise.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PagedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserListFragment owner;

    public PagedRefreshListener(UserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        UserListFragment.getAdapter(owner).submitList(null);
        UserListFragment.getViewModel(owner).retry();
    }
}
