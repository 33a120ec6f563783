/*
 * Invalidates the user-dynamics data source most recently created by its factory, if that source
 * is still reachable. The Paging library then asks the factory for a new source and reloads from
 * the first page.
 */
package app.feed.repo;

import app.social.request.PagedLiveHolder;

public class DataSourceRefresher implements PagedLiveHolder.RefreshCallback {


    public final DynamicDataSource2.DynamicDataSourceFactory sourceRef;

    public DataSourceRefresher(DynamicDataSource2.DynamicDataSourceFactory dynamicDataSourceFactory) {
        this.sourceRef = dynamicDataSourceFactory;
    }

    @Override
    public void refresh() {
        // 通知当前数据源刷新
        if (sourceRef.sourceRef != null && sourceRef.sourceRef.get() != null) {
            sourceRef.sourceRef.get().invalidate();
        }
    }
}
