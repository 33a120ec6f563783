/*
 * Receives a page of system notices for FemaleSystemNoticeActivity. It either reports a failure
 * (the confirm dialog for code 4000302, otherwise a toast) or hands the item list to the
 * activity's showMessages.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.main.msg.ui.FemaleSystemNoticeActivity;

import java.util.List;

public class FemaleNoticeLoadCallback implements Observer<ApiResponse<List<MessageItem>>> {
    public final FemaleSystemNoticeActivity activity;

    public FemaleNoticeLoadCallback(FemaleSystemNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<List<MessageItem>> response) {
        // Stopping the refresh indicator comes before the code check, so it stops on both success
        // and failure.
        if (FemaleSystemNoticeActivity.getRefreshLayout(activity) != null) {
            FemaleSystemNoticeActivity.getRefreshLayout(activity).setRefreshing(false);
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            FemaleSystemNoticeActivity.showMessages(activity, response.data);
        }
    }
}
