/*
 * Completes a message delete in ViewApplicationActivity. It hides the loading dialog and reports
 * any non-200 code (the confirm dialog for 4000302, otherwise a toast). On 200 it removes the
 * adapter row at the captured position.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.ViewApplicationActivity;

public class ViewApplicationRemoveCallback implements Observer<ApiResponse<Object>> {
    public final ViewApplicationActivity activity;
    public final int position;

    public ViewApplicationRemoveCallback(ViewApplicationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (ViewApplicationActivity.getLoadingDialog(activity) != null) {
            ViewApplicationActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            // The adapter's data changes before notifyItemRemoved, so the list animates away a row
            // already gone from the data.
            ViewApplicationActivity.getAdapter(activity).removeItem(position);
            ViewApplicationActivity.getAdapter(activity).notifyItemRemoved(position);
        }
    }
}
