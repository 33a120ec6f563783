/*
 * Delivers a page of social-account messages to SocialAccountActivity. Failures show the confirm
 * dialog for code 4000302 or a toast with the server text; a 200 reply hands the list to
 * showMessages.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.SocialAccountActivity;

import java.util.List;

public class SocialAccountLoadCallback implements Observer<ApiResponse<List<MessageItem>>> {
    public final SocialAccountActivity activity;

    public SocialAccountLoadCallback(SocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<List<MessageItem>> response) {
        // The refresh indicator is stopped before the code check, so it ends on every reply.
        if (SocialAccountActivity.getRefreshLayout(activity) != null) {
            SocialAccountActivity.getRefreshLayout(activity).setRefreshing(false);
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            SocialAccountActivity.showMessages(activity, response.data);
        }
    }
}
