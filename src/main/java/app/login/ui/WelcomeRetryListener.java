/*
 * Retry handler for the error view that WelcomeLoginObserver overlays. It removes that view from
 * the activity's content frame and reruns the login-state check, so a failed check can be repeated
 * without restarting the screen.
 */
package app.login.ui;

import android.widget.FrameLayout;

import app.widget.NetworkErrorView;
import com.milavia.coverface.login.ui.WelcomActivity;

public class WelcomeRetryListener implements NetworkErrorView.RetryCallback {
    public final WelcomeLoginObserver owner;
    public WelcomeRetryListener(WelcomeLoginObserver owner){
        this.owner = owner;
    }
    @Override
    public void onRetry(NetworkErrorView view) {
        int viewId = android.R.id.content;
        FrameLayout content = (FrameLayout) owner.activity.getWindow()
                .getDecorView().findViewById(viewId);
        content.removeView(view);
        WelcomActivity.triggerCheckLoginState(owner.activity);
    }
}
