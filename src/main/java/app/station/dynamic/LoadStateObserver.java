/*
 * Turns each RequestResult from loading the dynamic list into UI changes on
 * StationDynamicListFragment. Every result first stops the refresh spinner, then its status
 * decides the empty view. RUNNING shows the empty view; SUCCESS and NET_INTERRUPT hide it, and
 * NET_INTERRUPT also shows an info toast. FAILED hides it and, for one specific code, also calls
 * showEmptyPage.
 */
package app.station.dynamic;

import app.widget.ToastUtil;
import app.net.adapter.RequestResult;
import androidx.lifecycle.Observer;

public class LoadStateObserver implements Observer {
    public final StationDynamicListFragment fragment;

    public LoadStateObserver(StationDynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult requestResult = (RequestResult) o;
        // Ends a pull-to-refresh started by SwipeRefreshListener, whatever the status turns out to
        // be.
        if (StationDynamicListFragment.getRefreshLayout(this.fragment).isRefreshing()) {
            StationDynamicListFragment.getRefreshLayout(this.fragment).setRefreshing(false);
        }

        // A status outside the four checked below leaves the empty view as it was.
        if (requestResult.status == RequestResult.Status.FAILED) {
            StationDynamicListFragment.hideEmptyView(this.fragment);
            // Only this failure code (token expired) opens the re-login dialog; other failures just
            // hide the empty view.
            if (requestResult.code == 4000302) {
                StationDynamicListFragment.showEmptyPage(this.fragment);
            }
        } else if (requestResult.status == RequestResult.Status.RUNNING) {
            StationDynamicListFragment.showEmptyView(this.fragment);
        } else if (requestResult.status == RequestResult.Status.SUCCESS) {
            StationDynamicListFragment.hideEmptyView(this.fragment);
        } else if (requestResult.status == RequestResult.Status.NET_INTERRUPT) {
            StationDynamicListFragment.hideEmptyView(this.fragment);
            ToastUtil.make(this.fragment.getContext(), 2131886686, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }

}
