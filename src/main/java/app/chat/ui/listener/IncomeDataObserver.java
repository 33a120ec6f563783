/*
 * Receives a page of income notices and stops the pull-to-refresh spinner before looking at the
 * result. Code 200 hands the response data to the activity as a list, 4000302 opens the confirm
 * dialog, and other codes toast the message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.msg.ui.IncomeNoticeActivity;

import java.util.List;

public class IncomeDataObserver implements Observer {
    public final IncomeNoticeActivity activity;

    public IncomeDataObserver(IncomeNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse res = (ApiResponse) o;

        // The null check lets a reply that arrives with no refresh layout skip the spinner step
        // instead of throwing.
        if (IncomeNoticeActivity.getRefreshLayout(activity) != null) {
            IncomeNoticeActivity.getRefreshLayout(activity).setRefreshing(false);
        }

        switch (res.code) {
            case 200:
                // The data is cast to a raw List without checking, so it must already be a list
                // when the code is 200.
                IncomeNoticeActivity.showMessages(activity, (List) res.data);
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
