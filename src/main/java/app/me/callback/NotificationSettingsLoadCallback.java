package app.me.callback;

import app.model.NotifySetting;
import app.net.adapter.ApiResponse;
import app.chat.util.SharedPreferencesUtil;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.NewMessageNotificationActivity;

/**
 * Copies the loaded notification settings onto the activity's switches and saves ring and vibrate
 * locally.
 */
public class NotificationSettingsLoadCallback implements b.p.v {
    public final NewMessageNotificationActivity activity;

    public NotificationSettingsLoadCallback(NewMessageNotificationActivity activity) {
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
                // A 200 without data leaves every switch as it was, but still ends listener
                // suppression below.
                if (apiResponse.data != null) {
                    NewMessageNotificationActivity.getChatSwitch(activity).setChecked(((NotifySetting) apiResponse.data).chat);
                    NewMessageNotificationActivity.getRadioEnrollSwitch(activity).setChecked(((NotifySetting) apiResponse.data).radioEnroll);
                    NewMessageNotificationActivity.getNewPraiseSwitch(activity).setChecked(((NotifySetting) apiResponse.data).newPraise);
                    NewMessageNotificationActivity.getNewCommentSwitch(activity).setChecked(((NotifySetting) apiResponse.data).newComment);
                    NewMessageNotificationActivity.getNewRadioSwitch(activity).setChecked(((NotifySetting) apiResponse.data).newRadio);
                    NewMessageNotificationActivity.getPassedOwnRequestSwitch(activity).setChecked(((NotifySetting) apiResponse.data).passedOwnRequest);
                    NewMessageNotificationActivity.getLookOwnPageSwitch(activity).setChecked(((NotifySetting) apiResponse.data).lookOwnPage);
                    NewMessageNotificationActivity.getLookOwnWechatSwitch(activity).setChecked(((NotifySetting) apiResponse.data).lookOwnWechat);
                    NewMessageNotificationActivity.getLookOwnRedPhotoSwitch(activity).setChecked(((NotifySetting) apiResponse.data).lookOwnRedPhoto);
                    NewMessageNotificationActivity.getToOwnWechatSwitch(activity).setChecked(((NotifySetting) apiResponse.data).toOwnWechat);
                    NewMessageNotificationActivity.getVoiceSwitch(activity).setChecked(((NotifySetting) apiResponse.data).voice);
                    NewMessageNotificationActivity.getShockSwitch(activity).setChecked(((NotifySetting) apiResponse.data).shock);
                    // voice and shock are also stored in local preferences under NIM_RING_KEY and
                    // NIM_VIBRATE_KEY. The device then keeps the same ring and vibrate choice as
                    // the server.
                    SharedPreferencesUtil.putBoolean(activity, "NIM_RING_KEY", ((NotifySetting) apiResponse.data).voice);
                    SharedPreferencesUtil.putBoolean(activity, "NIM_VIBRATE_KEY", ((NotifySetting) apiResponse.data).shock);
                }
                // Suppression is lifted only on code 200, after all switches are set. On any other
                // code it stays as it was.
                NewMessageNotificationActivity.setSuppressListener(activity, false);
                break;
            case 4000302:
                // 4000302 is the same code that makes the other callbacks ask for login; here it
                // opens the confirm dialog.
                activity.showConfirmDialog();
                break;
            default:
                ToastUtils.showText((CharSequence) apiResponse.message);
                break;
        }
    }
}
