/*
 * Connects PagedLiveHolder's refresh hook to the dynamic feed: refresh invalidates the source the
 * factory last created, so paging asks the factory for a new one.
 */
package app.chat.ui.base;

import app.social.request.PagedLiveHolder;

public class RefreshCallback implements PagedLiveHolder.RefreshCallback {
    public final DynamicPagingSource.DataSourceFactory factory;

    public RefreshCallback(DynamicPagingSource.DataSourceFactory factory) {
        this.factory = factory;
    }
    @Override
    public void refresh() {
        // sourceRef is null until create runs, so calling refresh before that throws.
        if (this.factory.sourceRef.get() != null) {
            this.factory.sourceRef.get().invalidate();
        }
    }
}
