package app.me.callback;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.NewMessageNotificationActivity;

/**
 * Handles the reply to saving notification settings. The dialog is always dismissed; 200 needs
 * nothing more, 4000302 opens the confirm dialog, and other codes toast the message.
 */
public class NotificationSettingsSaveCallback implements b.p.v {
    public final NewMessageNotificationActivity activity;

    public NotificationSettingsSaveCallback(NewMessageNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        if (NewMessageNotificationActivity.getLoadingDialog(activity) != null) {
            NewMessageNotificationActivity.getLoadingDialog(activity).dismiss();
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
