/*
 * Applies loaded notification settings to NewMessageNotificationActivity once the request returns.
 * After dismissing the loading dialog, a 200 reply sets the twelve switches from the NotifySetting
 * data and stores the voice and shock values in shared preferences. It then clears the activity's
 * suppressListener flag. Code 4000302 opens the confirm dialog, and any other code toasts the
 * server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;
import app.model.NotifySetting;
import app.net.adapter.ApiResponse;
import app.chat.util.SharedPreferencesUtil;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.NewMessageNotificationActivity;

public class NotificationSettingsLoadCallback implements Observer {
    public final NewMessageNotificationActivity activity;

    public NotificationSettingsLoadCallback(NewMessageNotificationActivity activity) {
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
                if (apiResponse.data != null) {
                    activity.chatSwitch.setChecked(((NotifySetting) apiResponse.data).chat);
                    activity.radioEnrollSwitch.setChecked(((NotifySetting) apiResponse.data).radioEnroll);
                    activity.newPraiseSwitch.setChecked(((NotifySetting) apiResponse.data).newPraise);
                    activity.newCommentSwitch.setChecked(((NotifySetting) apiResponse.data).newComment);
                    activity.newRadioSwitch.setChecked(((NotifySetting) apiResponse.data).newRadio);
                    activity.passedOwnRequestSwitch.setChecked(((NotifySetting) apiResponse.data).passedOwnRequest);
                    activity.lookOwnPageSwitch.setChecked(((NotifySetting) apiResponse.data).lookOwnPage);
                    activity.lookOwnWechatSwitch.setChecked(((NotifySetting) apiResponse.data).lookOwnWechat);
                    activity.lookOwnRedPhotoSwitch.setChecked(((NotifySetting) apiResponse.data).lookOwnRedPhoto);
                    activity.toOwnWechatSwitch.setChecked(((NotifySetting) apiResponse.data).toOwnWechat);
                    activity.voiceSwitch.setChecked(((NotifySetting) apiResponse.data).voice);
                    activity.shockSwitch.setChecked(((NotifySetting) apiResponse.data).shock);
                    // Voice and shock are also saved locally under the ring and vibrate keys, so
                    // after each successful load the stored values match what the server returned.
                    SharedPreferencesUtil.putBoolean2(activity, "NIM_RING_KEY", ((NotifySetting) apiResponse.data).voice);
                    SharedPreferencesUtil.putBoolean2(activity, "NIM_VIBRATE_KEY", ((NotifySetting) apiResponse.data).shock);
                }
                // Cleared after the switches are set, even when data is null, so the setChecked
                // calls above still see the flag's earlier value. Replies other than 200 leave the
                // flag unchanged.
                activity.suppressListener = false;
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
