/*
 * Pull-to-refresh listener for the dynamic list: it first empties the adapter's list, then asks
 * the fragment's view model to reload.
 */
package app.me.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

    public final DynamicListFragment fragment;

    public SwipeRefreshHandler(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DynamicListFragment.getAdapter(fragment).submitList(null);
        DynamicListFragment.getViewModel(fragment).refresh();
    }
}
