/*
 * Handles the response to a delete on the income notice list. It first dismisses the activity's
 * loading dialog if there is one. On code 200 it removes the entry at the stored position from the
 * adapter, code 4000302 goes to onTokenExpired, and any other code shows the server message as a
 * toast.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.msg.ui.IncomeNoticeActivity;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class IncomeNoticeRemoveObserver implements Observer {

    public final IncomeNoticeActivity activity;
    public final int position;

    public IncomeNoticeRemoveObserver(IncomeNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (IncomeNoticeActivity.getLoadingDialog(activity) != null)
            IncomeNoticeActivity.getLoadingDialog(activity).dismiss();

        switch (response.code) {
            case 200:
                // The adapter's data is changed before notifyItemRemoved, so the notification
                // describes a removal that has already happened.
                IncomeNoticeActivity.getAdapter(activity).removeItem(position);
                IncomeNoticeActivity.getAdapter(activity).notifyItemRemoved(position);
                break;
            case 4000302:
                activity.onTokenExpired();
                break;
            default:
                ToastUtils.show(response.message);
                break;
        }
    }
}
