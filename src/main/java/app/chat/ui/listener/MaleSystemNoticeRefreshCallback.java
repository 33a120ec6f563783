/*
 * Load-more listener for MaleSystemNoticeActivity: it increments the page counter and then calls
 * requestMessageList with false, so the counter has already moved when requestMessageList runs.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.MaleSystemNoticeActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class MaleSystemNoticeRefreshCallback implements LMRecyclerView.LoadMoreListener {

    public final MaleSystemNoticeActivity activity;

    public MaleSystemNoticeRefreshCallback(MaleSystemNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        MaleSystemNoticeActivity.getAndIncrementPageNum(activity);
        MaleSystemNoticeActivity.requestMessageList(activity, false);
    }
}
