/*
 * Handles the login-state check at WelcomActivity startup and routes to the first real screen.
 * Code -1 overlays an error view whose retry repeats the check. Code 200 stores the user, saves
 * its token, logs into the NIM message service and opens PerfectInfoActivity for status 10 or the
 * main screen otherwise. Any other code opens the login screen.
 */
package app.login.ui;

import android.widget.FrameLayout;

import common.util.ApiClient;
import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.widget.NetworkErrorView;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.milavia.coverface.login.ui.WelcomActivity;

public class WelcomeLoginObserver implements androidx.lifecycle.Observer {
    public final WelcomActivity activity;

    public WelcomeLoginObserver(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object _responseUnused) {
        ApiResponse<User> response = (ApiResponse<User>)_responseUnused;
        if (response.getCode() == -1) {
            NetworkErrorView errorView = new NetworkErrorView(activity);
            errorView.setRetryCallBack(new WelcomeRetryListener(this));
            int viewId = android.R.id.content;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout content = (FrameLayout)activity.getWindow().getDecorView().findViewById(viewId);
            content.addView(errorView, layoutParams);

        } else if (response.getCode() == 200) {
            User user = response.getData();
            AppServices.getInstance().store.copy(user);
            ApiClient.saveToken(activity, user.getAqsToken());

            LoginInfo info = new LoginInfo(user.getNimAccid(), user.getNimToken());
            NimMessageManager.getInstance().login(info, true);
            // Only a status of exactly 10 goes to profile completion; status 20 or 30, for
            // example, opens the main screen.
            if (user.getStatus() == 10) {
                WelcomActivity.openPerfectInfo(activity, activity);
            } else {
                WelcomActivity.openMain(activity, activity);
            }
        } else {
            if(response.getCode() == 4000302){
                activity.getApplicationContext();
            }
            // Every code other than -1 and 200 ends at the login screen.
            WelcomActivity.openLogin(activity, activity);
        }

    }
}
