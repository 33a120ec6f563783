/*
 * Invalidates the source that the ChannelDataSourceFactory's sourceRef points to, while it is
 * still reachable.
 */
package app.feed.repo;

import app.social.request.PagedLiveHolder;

public class ProgramRefreshHandler implements PagedLiveHolder.RefreshCallback {


        public final ChannelDataSource.ChannelDataSourceFactory factory;

        public ProgramRefreshHandler(ChannelDataSource.ChannelDataSourceFactory factory) {
            this.factory = factory;
        }

        @Override
        public void refresh() {
            // get() returns null once the referenced source has been garbage collected; then
            // nothing happens.
            if (factory.sourceRef.get() != null) {
                factory.sourceRef.get().invalidate();
            }
        }

}
