/*
 * Fetches the next page of the black list when the list view reaches its end.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.BlackListActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class BlackListLoadMoreListener implements LMRecyclerView.LoadMoreListener {
    public final BlackListActivity activity;

    public BlackListLoadMoreListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page counter is raised before the load so that the request asks for the following
        // page.
        activity.pageNumber++;
        activity.loadBlackList(false);
    }
}
