package app.chat.ui.listener;

import app.model.MessageListResponse;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

/**
 * Updates the message summary. The field named activity holds a SystemMessageFragment.
 */
public class SwipeRefreshObserver implements b.p.v {

    public final SystemMessageFragment activity;

    public SwipeRefreshObserver(SystemMessageFragment activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ApiResponse response = (ApiResponse) o;
        // The refresh indicator stops on every outcome before the code is handled.
        if (SystemMessageFragment.getRefreshLayout(activity) != null)
            SystemMessageFragment.getRefreshLayout(activity).setRefreshing(false);

        switch (response.code) {
            case 200:
                SystemMessageFragment.updateSummary(activity, (MessageListResponse) response.data);
                break;
            case 4000302:
                activity.onTokenExpired();
                break;
            default:
                ToastUtils.show(response.message);
                break;
        }
    }
}
