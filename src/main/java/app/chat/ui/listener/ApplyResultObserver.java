/*
 * Handles the server reply to agreeing to or declining an application at a fixed list position.
 * The loading dialog is dismissed first on every reply; then code 200 records the decision on the
 * row, 4000302 opens the confirm dialog, and any other code toasts the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.ViewApplicationActivity;

public class ApplyResultObserver implements Observer {
    public final ViewApplicationActivity activity;
    public final int position;
    public final boolean agreed;

    public ApplyResultObserver(ViewApplicationActivity activity, int position, boolean agreed) {
        this.activity = activity;
        this.position = position;
        this.agreed = agreed;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse res = (ApiResponse) o;

        if (ViewApplicationActivity.getLoadingDialog(activity) != null) {
            ViewApplicationActivity.getLoadingDialog(activity).dismiss();
        }

        switch (res.code) {
            case 200:
                ((MessageItem) ViewApplicationActivity.getAdapter(activity).getItem(position)).dealStatus = agreed ? 2 : 3;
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
