/*
 * Bundles what a paged list screen observes: LiveData of paged items, LiveData of the latest
 * request result, and a callback that triggers a reload. The constructor only stores the three
 * values; nothing here observes or calls them.
 */
package app.social.request;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.net.adapter.RequestResult;

public class PagedLiveHolder<T> {
    public LiveData<PagedList<T>> pagingData;
    public LiveData<RequestResult> networkState;
    public RefreshCallback refresher;

    public interface RefreshCallback {
        void refresh();
    }

    public PagedLiveHolder(LiveData<PagedList<T>> pagingData, LiveData<RequestResult> networkState, RefreshCallback refresher) {
        this.pagingData = pagingData;
        this.networkState = networkState;
        this.refresher = refresher;
    }
}
