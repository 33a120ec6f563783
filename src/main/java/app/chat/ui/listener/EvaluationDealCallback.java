/*
 * Applies the reply to an evaluation action on one EvaluationNoticeActivity row. It dismisses the
 * loading dialog and reports failures. On success it updates the adapter item at the captured
 * position and redraws only that row.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;

public class EvaluationDealCallback implements Observer<ApiResponse<Object>> {

    public final EvaluationNoticeActivity activity;
    /**
     * The position is captured when the request is sent and used unchanged in the reply, so if
     * rows shift meanwhile a different item is updated.
     */
    public final int position;

    public EvaluationDealCallback(EvaluationNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (EvaluationNoticeActivity.getLoadingDialog(activity) != null) {
            EvaluationNoticeActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            MessageItem item = (MessageItem) EvaluationNoticeActivity.getAdapter(activity).getItem(position);
            // dealStatus is set to 4 locally, so the row shows its new state without a reload;
            // notifyItemChanged then rebinds just this position.
            item.dealStatus = 4;
            EvaluationNoticeActivity.getAdapter(activity).notifyItemChanged(position);
            ToastUtils.showToast(R.string.operation_success);
        }
    }
}
