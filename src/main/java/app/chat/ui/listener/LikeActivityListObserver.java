/*
 * Returns one page of LikeActivity's message list to the screen. The swipe-refresh spinner is
 * stopped whatever the outcome. A 200 response's data goes to LikeActivity.showMessages as a raw
 * List, 4000302 triggers onTokenExpired, and other codes show the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.msg.ui.LikeActivity;

import java.util.List;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

/**
 * 加载当前list
 */
public class LikeActivityListObserver implements Observer {

    public final LikeActivity activity;

    public LikeActivityListObserver(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        // The spinner is stopped before the code is checked, so error responses also end it.
        if (LikeActivity.getRefreshLayout(activity) != null)
            LikeActivity.getRefreshLayout(activity).setRefreshing(false);

        switch (response.code) {
            case 200:
                LikeActivity.showMessages(activity, (List) response.data);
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
