/*
 * Retry handler for the error view that WelcomeConfigObserver overlays when the config request
 * returns -1. It removes that view from the activity's content frame and asks WelcomActivity to
 * load the app config again.
 */
package app.login.ui;

import android.widget.FrameLayout;

import app.widget.NetworkErrorView;
import com.milavia.coverface.login.ui.WelcomActivity;

public class UpgradeRetryListener implements NetworkErrorView.RetryCallback {
    public final WelcomeConfigObserver owner;
    public UpgradeRetryListener(WelcomeConfigObserver own){
        owner = own;
    }

    @Override
    public void onRetry( NetworkErrorView view) {
        int viewId = android.R.id.content;
        FrameLayout content = (FrameLayout)owner.activity.getWindow()
                .getDecorView().findViewById(viewId);
        content.removeView(view);
        WelcomActivity.triggerLoadAppConfig(owner.activity);
    }
}
