/*
 * Turns a pull on LMRecyclerView into the next page load for FemaleSystemNoticeActivity.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.FemaleSystemNoticeActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class FemaleNoticeRefreshListener implements LMRecyclerView.OnRefreshListener {
    public final FemaleSystemNoticeActivity activity;

    public FemaleNoticeRefreshListener(FemaleSystemNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page counter is advanced before loadPage is called, so loadPage sees the
        // already-moved page state.
        FemaleSystemNoticeActivity.getAndIncrementPage(activity);
        FemaleSystemNoticeActivity.loadPage(activity, false);
    }
}
