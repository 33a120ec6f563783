/*
 * Handles the reply to leaving the current account. Only on 200 does it tear down the local
 * session: it logs out of IM, clears the shared store, saves an empty API token, opens the login
 * screen and finishes settings. A session-expired code goes to the activity's own handler. Other
 * codes leave the user signed in and show the server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.R;
import com.milavia.coverface.login.ui.LoginActivity;
import com.milavia.coverface.main.me.ui.SettingActivity;

//exit from current account response handler
public class SettingExitCallback implements Observer<ApiResponse> {

    public final SettingActivity activity;

    public SettingExitCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                ToastUtils.showResId(R.string.exit_success_tips);

                NimMessageManager.getInstance().logout();
                AppServices.getInstance().store.clean();
                ApiClient.saveToken(activity, "");
                // The login screen is launched with this activity as its context before the
                // activity finishes.
                LoginActivity.launch(activity, false);
                activity.finish();
                break;
            case 4000302://session expired
                activity.handleSessionExpired();
                break;
            default://other error
                ToastUtils.showText(response.message);
                break;
        }
    }
}
