/*
 * Passes the message summary response to NotificationFragment. The refresh spinner stops first,
 * whatever the result. On 200 the data is passed to updateSummary as a MessageListResponse, and
 * other codes show the server message as a toast.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.model.MessageListResponse;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

/**
 * Updates the message summary. The field named activity holds a NotificationFragment.
 */
public class SwipeRefreshObserver implements Observer {

    public final NotificationFragment activity;

    public SwipeRefreshObserver(NotificationFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (NotificationFragment.getRefreshLayout(activity) != null)
            NotificationFragment.getRefreshLayout(activity).setRefreshing(false);

        switch (response.code) {
            case 200:
                NotificationFragment.updateSummary(activity, (MessageListResponse) response.data);
                break;
            case 4000302:
                // The activity observers call onTokenExpired for this code, but here the
                // fragment's re-login dialog is shown instead.
                activity.showReLoginDialog();
                break;
            default:
                ToastUtils.show(response.message);
                break;
        }
    }
}
