/*
 * Handles the reply to deleting one system notice in FemaleSystemNoticeActivity. It closes the
 * loading dialog and reports failures. On success it removes the row at the captured position from
 * the adapter and animates the removal.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.FemaleSystemNoticeActivity;

public class FemaleNoticeRemoveCallback implements Observer<ApiResponse<Object>> {
    public final FemaleSystemNoticeActivity activity;
    public final int position;

    public FemaleNoticeRemoveCallback(FemaleSystemNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (FemaleSystemNoticeActivity.getLoadingDialog(activity) != null) {
            FemaleSystemNoticeActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            // The data changes first, then notifyItemRemoved reports it. The position is used as
            // stored, so rows must not shift before the reply arrives.
            FemaleSystemNoticeActivity.getAdapter(activity).removeItem(position);
            FemaleSystemNoticeActivity.getAdapter(activity).notifyItemRemoved(position);
        }
    }
}
