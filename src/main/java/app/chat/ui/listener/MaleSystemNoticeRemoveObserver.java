/*
 * Handles a delete response on MaleSystemNoticeActivity's list. The loading dialog is dismissed
 * first. On 200 the row at the stored position is removed from the adapter and the adapter is
 * notified of it. Code 4000302 calls onTokenExpired, and other codes show the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.msg.ui.MaleSystemNoticeActivity;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class MaleSystemNoticeRemoveObserver implements Observer {

    public final MaleSystemNoticeActivity activity;
    public final int position;

    public MaleSystemNoticeRemoveObserver(MaleSystemNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (MaleSystemNoticeActivity.getLoadingDialog(activity) != null)
            MaleSystemNoticeActivity.getLoadingDialog(activity).dismiss();

        switch (response.code) {
            case 200:
                // The stored position must still index the same row when the response comes back.
                MaleSystemNoticeActivity.getAdapter(activity).removeItem(position);
                MaleSystemNoticeActivity.getAdapter(activity).notifyItemRemoved(position);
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
