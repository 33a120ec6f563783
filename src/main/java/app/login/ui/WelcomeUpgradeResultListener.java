/*
 * Receives the upgrade dialog's fragment result and counts it as one finished startup step,
 * ignoring the result value. If the location step has also finished, the counter passes 1 and the
 * login check starts.
 */
package app.login.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.milavia.coverface.login.ui.WelcomActivity;

public class WelcomeUpgradeResultListener implements FragmentResultListener {
    public final WelcomActivity activity ;

    public WelcomeUpgradeResultListener(WelcomActivity target){
        activity = target;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKeyUnused, @NonNull Bundle result) {
        int step = WelcomActivity.getLocationStep(activity).addAndGet(1);
        new StringBuilder().append("upgrade result,step:").append(step).toString();
        if(step > 1){
            WelcomActivity.triggerCheckLoginState(activity);
        }
    }
}
