/*
 * Handles a swipe-to-refresh on ProgramFragment by first clearing the adapter's list so old rows
 * disappear, then calling the view model's refresh.
 */
package app.station.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ProgramRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProgramFragment host;

    public ProgramRefreshListener(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        ProgramFragment.getAdapter(this.host).submitList(null);
        ProgramFragment.getViewModel(this.host).refresh();
    }
}
