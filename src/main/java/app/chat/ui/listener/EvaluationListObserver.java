/*
 * Handles a loaded page of evaluation notices. It first stops the pull-to-refresh spinner. On code
 * 200 it hands the list data to the activity. On 4000302 it shows the confirm dialog. Any other
 * code toasts the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;

import java.util.List;

public class EvaluationListObserver implements Observer<ApiResponse> {

    public final EvaluationNoticeActivity activity;

    public EvaluationListObserver(EvaluationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse listResponse) {
        // The spinner stops before the code is checked, so it ends on success and on failure
        // alike.
        if (EvaluationNoticeActivity.getRefreshLayout(activity) != null) {
            EvaluationNoticeActivity.getRefreshLayout(activity).setRefreshing(false);
        }
        switch (listResponse.code) {
            default:
                ToastUtils.showText((CharSequence) listResponse.message);
                break;
            case 4000302:
                activity.showConfirmDialog();
                break;
            case 200:
                // Only this branch reads data, so responses with other codes need no payload.
                EvaluationNoticeActivity.showMessages(activity, (List) listResponse.data);
                break;
        }
    }
}
