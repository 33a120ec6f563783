/*
 * Refresh hook handed out through PagedLiveHolder: refresh() invalidates the data source the
 * factory created most recently, if that source has not yet been collected.
 */
package app.user.list;

import app.social.request.PagedLiveHolder;

public class DataSourceRefresher implements PagedLiveHolder.RefreshCallback {

    public final UserPageDataSource.Factory factory;

    public DataSourceRefresher(UserPageDataSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public void refresh() {
        if (factory.dataSource.get() != null) {
            factory.dataSource.get().invalidate();
        }
    }
}
