/*
 * Load-more hook for the income notice list that runs when the list asks for more: it advances the
 * activity's page counter, then calls loadPage with false.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.IncomeNoticeActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class IncomeRefreshListener implements LMRecyclerView.LoadMoreListener {
    public final IncomeNoticeActivity activity;

    public IncomeRefreshListener(IncomeNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        IncomeNoticeActivity.getAndIncrementPage(activity);
        IncomeNoticeActivity.loadPage(activity, false);
    }
}
