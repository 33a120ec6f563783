/*
 * Applies the black-list response to BlackListActivity. Success hands the list to showList,
 * 4000302 goes to the activity's token handler, and any other code toasts the message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.BlackListActivity;

import java.util.List;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

public class BlackListObserver implements Observer<ApiResponse> {

    public final BlackListActivity activity;

    public BlackListObserver(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // The refresh spinner is stopped first, whatever the outcome.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        if (response.code == 200) {
            // The payload is cast to a raw List with no check on its element type.
            activity.showList((List) response.data);
        } else if (response.getCode() == 4000302) {
            activity.onTokenInvalid();
        } else {
            ToastUtils.showToast(response.message);
        }
    }
}
