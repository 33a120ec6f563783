/*
 * Handles the reply to saving notification settings. It dismisses the loading dialog, then does
 * nothing more on 200, opens the confirm dialog on 4000302 and toasts the message otherwise. No
 * switch is changed back on failure.
 */
package app.me.callback;

import androidx.lifecycle.Observer;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.NewMessageNotificationActivity;

public class NotificationSettingsSaveCallback implements Observer {
    public final NewMessageNotificationActivity activity;

    public NotificationSettingsSaveCallback(NewMessageNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (apiResponse.code) {
            case 200:
                break;
            case 4000302:
                activity.showConfirmDialog();
                break;
            default:
                ToastUtils.showText((CharSequence) apiResponse.message);
                break;
        }
    }
}
