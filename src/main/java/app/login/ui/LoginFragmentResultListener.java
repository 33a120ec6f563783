/*
 * Fragment result listener that ignores the request key and the bundle. For any result it
 * receives, it starts a WeChat login on the login activity.
 */
package app.login.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.milavia.coverface.login.ui.LoginActivity;

public class LoginFragmentResultListener implements FragmentResultListener {

    public final LoginActivity activity;

    public LoginFragmentResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        LoginActivity.loginWithWechat(activity);
    }
}
