/*
 * Handles a delete response on LikeActivity's list. The loading dialog is dismissed first. On 200
 * the entry at the stored position is removed from the adapter and the adapter is told of that
 * single removal. Code 4000302 goes to onTokenExpired, and other codes show the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.msg.ui.LikeActivity;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class LikeActivityRemoveObserver implements Observer {

    public final LikeActivity activity;
    public final int position;

    public LikeActivityRemoveObserver(LikeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (LikeActivity.getLoadingDialog(activity) != null)
            LikeActivity.getLoadingDialog(activity).dismiss();

        switch (response.code) {
            case 200:
                // The position is fixed when this observer is created, so it must still point to
                // the same row when the response arrives.
                LikeActivity.getAdapter(activity).removeItem(position);
                LikeActivity.getAdapter(activity).notifyItemRemoved(position);

                if (LikeActivity.getMsgType(activity) == 100) {
                } else if (LikeActivity.getMsgType(activity) == 800) {
                } else if (LikeActivity.getMsgType(activity) == 600) {
                } else if (LikeActivity.getMsgType(activity) == 900) {
                } else if (LikeActivity.getMsgType(activity) == 1000) {
                }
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
