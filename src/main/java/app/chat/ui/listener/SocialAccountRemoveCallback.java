/*
 * Finishes a delete in SocialAccountActivity. It closes the loading dialog and reports failure
 * through the confirm dialog or a toast. On success it drops the row at the stored position from
 * the adapter and notifies the list.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.SocialAccountActivity;

public class SocialAccountRemoveCallback implements Observer<ApiResponse<Object>> {
    public final SocialAccountActivity activity;
    public final int position;

    public SocialAccountRemoveCallback(SocialAccountActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (SocialAccountActivity.getLoadingDialog(activity) != null) {
            SocialAccountActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            // The stored position is used directly, so rows must keep their positions until this
            // reply arrives.
            SocialAccountActivity.getAdapter(activity).removeItem(position);
            SocialAccountActivity.getAdapter(activity).notifyItemRemoved(position);
        }
    }
}
