/*
 * Handles the result of a feedback submission. It first closes the activity's loading dialog. On
 * code 200 it shows a success toast and finishes the activity; code 4000302 opens the activity's
 * confirm dialog, and any other code shows the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.FeedbackActivity;

public class FeedbackObserver implements Observer<ApiResponse<Object>> {

    public final FeedbackActivity activity;

    public FeedbackObserver(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        // The dialog is dismissed before the code is examined, so it closes on every outcome,
        // errors included.
        if (FeedbackActivity.getLoadingDialog(activity) != null)
            FeedbackActivity.getLoadingDialog(activity).dismiss();

        if (response.code == 200) {
            ToastUtils.showRes((int)R.string.feedback_success);
            activity.finish();
        } else {
            if (response.getCode() == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showText(response.message);
            }
        }
    }
}
