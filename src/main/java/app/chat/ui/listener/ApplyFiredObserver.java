/*
 * Handles the server reply to marking one application message as fired, keyed by the list position
 * captured at construction. The loading dialog is closed first, whatever the outcome; then code
 * 200 updates the row, 4000302 opens the activity's confirm dialog, and any other code toasts the
 * server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.ViewApplicationActivity;

public class ApplyFiredObserver implements Observer {
    public final ViewApplicationActivity activity;
    public final int position;

    public ApplyFiredObserver(ViewApplicationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed value is an ApiResponse; any other value throws
        // ClassCastException.
        ApiResponse res = (ApiResponse) o;

        if (ViewApplicationActivity.getLoadingDialog(activity) != null) {
            ViewApplicationActivity.getLoadingDialog(activity).dismiss();
        }

        switch (res.code) {
            case 200:
                ((MessageItem) ViewApplicationActivity.getAdapter(activity).getItem(position)).fired = true;
                ViewApplicationActivity.getAdapter(activity).notifyItemChanged(position);
                break;
            case 4000302:
                activity.showConfirmDialog();
                break;
            default:
                ToastUtils.show(res.message);
                break;
        }
    }
}
