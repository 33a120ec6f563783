/*
 * Handles the reply to an add-to-blacklist request for MessageUserActivity. It closes the loading
 * dialog, shows the confirm dialog for code 4000302 or a toast with the server message for other
 * non-200 codes, and on 200 marks the held user info as blacklisted.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class BlacklistAddCallback implements Observer<ApiResponse<Object>> {
    public final MessageUserActivity activity;

    public BlacklistAddCallback(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        // The activity may hold no loading dialog, so dismiss runs only when one exists.
        if (MessageUserActivity.getLoadingDialog(activity) != null) {
            MessageUserActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            MessageUserActivity.getUserInfo(activity).blacklist = true;
            ToastUtils.showToast(R.string.add_black_success);
        }
    }
}
