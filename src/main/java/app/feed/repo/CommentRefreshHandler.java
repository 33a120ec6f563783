/*
 * Refreshes the comment list by invalidating the factory's newest source, so Paging asks the
 * factory for a replacement.
 */
package app.feed.repo;

import app.social.request.PagedLiveHolder;

public class CommentRefreshHandler implements PagedLiveHolder.RefreshCallback {


        public final CommentDataSource.CommentDataSourceFactory factory;

        public CommentRefreshHandler(CommentDataSource.CommentDataSourceFactory factory) {
            this.factory = factory;
        }

        @Override
        public void refresh() {
            // get() returns null once that source has been garbage collected; then nothing
            // happens.
            if (factory.dataSourceRef.get() != null) {
                factory.dataSourceRef.get().invalidate();
            }
        }

}
