/*
 * Mirrors the blacklist-add reply handler for removal. It dismisses MessageUserActivity's loading
 * dialog and reports failures through a dialog or toast. On 200 it toasts success and clears the
 * user's blacklist flag.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class BlacklistRemoveCallback implements Observer<ApiResponse<Object>> {
    public final MessageUserActivity activity;

    public BlacklistRemoveCallback(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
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
            ToastUtils.showToast(R.string.remove_black_success);
            // Only the 200 branch touches the flag, so a failed request leaves the local blacklist
            // state unchanged.
            MessageUserActivity.getUserInfo(activity).blacklist = false;
        }
    }
}
