/*
 * On pull-to-refresh, clears the fragment's adapter and asks its view model to reload;
 * LoadStateObserver turns the spinner off on the next load result.
 */
package app.station.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.program.list.holder.DynamicAdapter;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StationDynamicListFragment fragment;

    public SwipeRefreshListener(StationDynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DynamicAdapter adapter = StationDynamicListFragment.getAdapter(this.fragment);



        // Clearing first removes the old rows, so stale items don't show while the reload runs.
        adapter.submitList(null);
        StationDynamicListFragment.getViewModel(this.fragment).refresh();
    }
}
