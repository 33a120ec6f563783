/*
 * Applies a privacy-setting reply. On 200 each switch that is non-null in parm is copied onto the
 * cached user, so switches left null keep their old value; 4000302 opens the activity's confirm
 * dialog, and other codes toast the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.PrivacySettingActivity;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.AlbumPrivacyParm;
import app.model.User;
import app.net.adapter.ApiResponse;

/**
 * Privacy switch reply: on success the changed flag is kept on the stored user, so the screen opens
 * with it next time.
 */
public class PrivacySettingObserver implements Observer<ApiResponse> {
    public final PrivacySettingActivity activity;
    public final AlbumPrivacyParm parm;

    public PrivacySettingObserver(PrivacySettingActivity activity, AlbumPrivacyParm parm) {
        this.activity = activity;
        this.parm = parm;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.code == 200) {
            // The cached user is dereferenced without a check, so it must exist when a success
            // arrives.
            User user = AppServices.getInstance().user;
            // Example: a parm with only showDistance set changes that one flag and leaves the
            // other three as they were.
            if (parm.showInPark != null) user.showInPark = parm.showInPark;
            if (parm.showDistance != null) user.showDistance = parm.showDistance;
            if (parm.showOnlineTime != null) user.showOnlineTime = parm.showOnlineTime;
            if (parm.showWechat != null) user.showWechat = parm.showWechat;
        } else if (response.code == 4000302) {
            activity.showConfirmDialog();
        } else {
            ToastUtils.showText(response.message);
        }
    }
}
