/*
 * Handles swipe-to-refresh on a user's dynamic list. It empties the adapter at once and asks the
 * view model to retry loading.
 */
package app.station.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserDynamicFragment fragment;

    public DynamicRefreshListener(UserDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UserDynamicFragment.getAdapter(fragment).submitList(null);
        UserDynamicFragment.getViewModel(fragment).retry();
    }
}
