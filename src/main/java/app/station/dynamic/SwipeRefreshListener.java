package app.station.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StationDynamicListFragment fragment;

    public SwipeRefreshListener(StationDynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DynamicStreamAdapter adapter = StationDynamicListFragment.getAdapter(this.fragment);



        // The adapter receives null first, and only then does the view model refresh.
        adapter.b(null);
        StationDynamicListFragment.getViewModel(this.fragment).refresh();
    }
}
