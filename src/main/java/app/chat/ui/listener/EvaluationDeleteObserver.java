/*
 * Handles the result of deleting one evaluation notice. It dismisses the loading dialog whatever
 * the code. On code 200 it removes the row at the stored position. On 4000302 it shows the
 * activity's confirm dialog. Any other code toasts the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;

public class EvaluationDeleteObserver implements Observer<ApiResponse> {

    public final EvaluationNoticeActivity activity;
    /**
     * Adapter index captured when the delete was requested. On success the row at this index is
     * removed, so it has to still point at the deleted item.
     */
    public final int position;

    public EvaluationDeleteObserver(EvaluationNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse stringResponse) {
        if (EvaluationNoticeActivity.getLoadingDialog(activity) != null) {
            EvaluationNoticeActivity.getLoadingDialog(activity).dismiss();
        }
        switch (stringResponse.code) {
            default:
                ToastUtils.showText((CharSequence) stringResponse.message);
                break;
            case 4000302:
                activity.showConfirmDialog();
                break;
            case 200:
                // removeItem changes the data, and notifyItemRemoved updates only that one row
                // rather than rebinding the whole list.
                EvaluationNoticeActivity.getAdapter(activity).removeItem(position);
                EvaluationNoticeActivity.getAdapter(activity).notifyItemRemoved(position);
                break;
        }
    }
}
