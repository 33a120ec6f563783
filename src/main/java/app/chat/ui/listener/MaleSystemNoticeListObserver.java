/*
 * Returns a page of MaleSystemNoticeActivity's list to the screen. The refresh spinner stops
 * first. On 200 the data goes to showMessages as a raw List, 4000302 calls onTokenExpired, and any
 * other code shows the server message as a toast.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.msg.ui.MaleSystemNoticeActivity;

import java.util.List;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class MaleSystemNoticeListObserver implements Observer {

    public final MaleSystemNoticeActivity activity;

    public MaleSystemNoticeListObserver(MaleSystemNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        // The spinner stops before the code is checked, so a failed load also clears it.
        if (MaleSystemNoticeActivity.getRefreshLayout(activity) != null)
            MaleSystemNoticeActivity.getRefreshLayout(activity).setRefreshing(false);

        switch (response.code) {
            case 200:
                MaleSystemNoticeActivity.showMessages(activity, (List) response.data);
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
