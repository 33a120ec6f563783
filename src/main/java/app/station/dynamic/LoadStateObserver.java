package app.station.dynamic;

import app.common.ToastUtil;
import app.net.adapter.RequestResult;

public class LoadStateObserver implements b.p.v {
    public final StationDynamicListFragment fragment;

    public LoadStateObserver(StationDynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        RequestResult requestResult = (RequestResult) o;
        // The refresh spinner is stopped for every status, before the status is checked.
        if (StationDynamicListFragment.getRefreshLayout(this.fragment).c()) {
            StationDynamicListFragment.getRefreshLayout(this.fragment).setRefreshing(false);
        }

        if (requestResult.status == RequestResult.Status.FAILED) {
            StationDynamicListFragment.hideEmptyView(this.fragment);
            // Only this failure code triggers a reload; other failures just hide the empty view.
            if (requestResult.code == 4000302) {
                StationDynamicListFragment.reloadData(this.fragment);
            }
        } else if (requestResult.status == RequestResult.Status.RUNNING) {
            // RUNNING shows the empty view; SUCCESS and NET_INTERRUPT hide it.
            StationDynamicListFragment.showEmptyView(this.fragment);
        } else if (requestResult.status == RequestResult.Status.SUCCESS) {
            StationDynamicListFragment.hideEmptyView(this.fragment);
        } else if (requestResult.status == RequestResult.Status.NET_INTERRUPT) {
            StationDynamicListFragment.hideEmptyView(this.fragment);
            ToastUtil.make(this.fragment.getContext(), 2131886686, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }

}
