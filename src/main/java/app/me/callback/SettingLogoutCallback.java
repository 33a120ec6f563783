/*
 * Logout reply handler that ignores the response code. After dismissing the loading dialog, it
 * logs out of IM, clears the shared store, saves an empty token and moves to the login screen, so
 * the user is signed out locally even when the server call failed.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import common.util.ApiClient;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.login.ui.LoginActivity;
import com.milavia.coverface.main.me.ui.SettingActivity;

//logout request handler
public class SettingLogoutCallback implements Observer<ApiResponse> {

    public final SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        NimMessageManager.getInstance().logout();
        AppServices.getInstance().store.clean();
        ApiClient.saveToken(activity, "");
        LoginActivity.launch(activity, false);
        activity.finish();
    }
}
