/*
 * Load-more handler for the evaluation list. Each time the list reaches its end, it advances the
 * activity's page counter and then asks the activity to load a page.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class EvaluationLoadMoreListener implements LMRecyclerView.OnLoadMoreListener {

    public final EvaluationNoticeActivity activity;

    public EvaluationLoadMoreListener(EvaluationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        EvaluationNoticeActivity.getAndIncrementPage(activity);
        EvaluationNoticeActivity.loadPage(activity, false);
    }
}
