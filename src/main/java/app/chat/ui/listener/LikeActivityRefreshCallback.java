/*
 * Load-more listener for LikeActivity: it advances the page counter first and then calls
 * requestMessageList with false, so the counter has already moved when requestMessageList runs.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.LikeActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class LikeActivityRefreshCallback implements LMRecyclerView.LoadMoreListener {

    public final LikeActivity activity;

    public LikeActivityRefreshCallback(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LikeActivity.getAndIncrementPageNum(activity);
        LikeActivity.requestMessageList(activity, false);
    }
}
