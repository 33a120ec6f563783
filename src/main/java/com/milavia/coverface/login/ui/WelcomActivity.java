/*
 * Decides where the app goes at start-up. onCreate either waits for a location fix through
 * LocationLiveData or advances the locationStep counter. It then requests the upgrade config,
 * reports an app-open event on a background thread and listens for the "upgrade_result" fragment
 * result. checkLoginState sends users with no stored token to login; otherwise it posts the token
 * with location and phone info to checkUser, and WelcomeLoginObserver handles the reply. The
 * static helpers expose the counter and the navigation methods to those observers and listeners,
 * and each start method finishes this activity so it leaves the back stack.
 */
package com.milavia.coverface.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import androidx.core.content.ContextCompat;

import app.session.SessionActivity;
import app.model.LocationInfo;
import app.model.LogBean;
import app.model.User;
import app.model.ReadStatus;
import app.login.model.AutoLoginReq;
import app.login.api.AuthApi;
import app.login.ui.LocationObserver;
import app.login.ui.WelcomeConfigObserver;
import app.login.ui.WelcomeLoginObserver;
import app.login.ui.WelcomeUpgradeResultListener;
import app.chat.util.LocationLiveData;
import app.chat.util.LocationClientHolder;
import app.chat.util.SharedPreferencesUtil;
import app.chat.session.AppServices;
import common.util.ApiClient;

import com.milavia.coverface.main.me.ui.UnlockPatternSettingActivity;
import com.milavia.coverface.main.ui.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class WelcomActivity extends SessionActivity {

    /**
     * Sleeps 1500 ms on its own thread and then sends the report synchronously with execute(),
     * keeping the network call off the main thread; any exception, including interruption, is
     * swallowed, so the report is best effort.
     */
    private static class AppOpenReporter extends Thread {
        /**
         * True when no token was stored at launch, sent as P1 "1"; false is sent as "2".
         */
        public boolean noToken = false;

        public AppOpenReporter(boolean noToken2) {
            this.noToken = noToken2;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(1500);
                LogBean request = new LogBean();
                request.setType(50);
                request.setTitle("open_app");
                if (this.noToken) {
                    request.setP1("1");
                } else {
                    request.setP1("2");
                }
                ApiClient.getClient().create(AuthApi.class).reportLogCall(request).execute();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Counts location steps; it is exposed through getLocationStep so other callbacks can advance
     * it too.
     */
    public AtomicInteger locationStep = new AtomicInteger(0);

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492948);
        // Wait for a location fix when none is known yet and both location permissions are granted
        if (!AppServices.getInstance().settings.isLocate() && (
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") ==
                        0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            LiveData<LocationInfo> watchLocation = new LocationLiveData(new LocationClientHolder());
            // The observer receives the LiveData itself, and the observation is bound to this
            // activity's lifecycle.
            watchLocation.observe(this, new LocationObserver(this, watchLocation));
        } else {
            // On a fresh activity the first increment returns 1, so no login check starts here;
            // checkLoginState runs only if the counter was already advanced elsewhere, giving 2 or
            // more.
            int num = this.locationStep.addAndGet(1);
            String stepLog = "upgrade location-2,step:" + num;
            if (num > 1) {
                checkLoginState();
            }
        }
        // The config request runs on both branches, independent of the location wait.
        loadAppConfig();
        // Mode 0 is MODE_PRIVATE; an empty or missing token selects the no-token report.
        if (TextUtils.isEmpty(getSharedPreferences("sp_system", 0).getString("token",
                ""))) {
            new AppOpenReporter(true).start();
        } else {
            new AppOpenReporter(false).start();
        }
        // The listener is tied to this activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("upgrade_result", this, new WelcomeUpgradeResultListener
                (this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void checkLoginState() {
        String token = getSharedPreferences("sp_system", 0).getString("token",
                "");
        if (TextUtils.isEmpty(token)) {
            startLoginActivity(this);
            return;
        }
        // Type 1 and the location and phone info are taken from AppServices at the moment of the
        // call.
        AutoLoginReq autoLoginReq = new AutoLoginReq();
        autoLoginReq.setLocationInfo(AppServices.getInstance().settings);
        autoLoginReq.setPhoneInfo(AppServices.getInstance().network);
        autoLoginReq.setType(1);
        ApiClient.getClient().create(AuthApi.class).checkUser(token, autoLoginReq).observe(this, new
                WelcomeLoginObserver(this));
    }

    public final void loadAppConfig() {
        ApiClient.getClient().create(AuthApi.class).requestUpgrade(new ReadStatus()).observe(this, new WelcomeConfigObserver(this));
    }

    public static AtomicInteger getLocationStep(WelcomActivity welcomActivity) {
        return welcomActivity.locationStep;
    }

    public static void openMain(WelcomActivity welcomActivity, Context context) {
        welcomActivity.startMainActivity(context);
    }

    public static void openPerfectInfo(WelcomActivity welcomActivity, Context context) {
        welcomActivity.startPerfectInfoActivity(context);
    }

    public static void openLogin(WelcomActivity welcomActivity, Context context) {
        welcomActivity.startLoginActivity(context);
    }

    public static void triggerCheckLoginState(WelcomActivity welcomActivity) {
        welcomActivity.checkLoginState();
    }

    public static void triggerLoadAppConfig(WelcomActivity welcomActivity) {
        welcomActivity.loadAppConfig();
    }

    /**
     * CLEAR_TOP removes activities above an existing LoginActivity in the task, and finishing
     * keeps the welcome screen out of the back stack.
     */
    public final void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        finish();
    }

    public final void startPerfectInfoActivity(Context context) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        finish();
    }

    public final void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launching intent's PAYLOAD_KEY extra is forwarded unchanged, and it is null when
        // absent.
        intent.putExtra("PAYLOAD_KEY", getIntent().getSerializableExtra("PAYLOAD_KEY"));
        context.startActivity(intent);
        finish();
        // After main starts, the pattern unlock opens when the stored value starts with the current
        // user's id, the form UnlockPatternSettingActivity saves (id followed by the pattern).
        String password = SharedPreferencesUtil.getString2(this,
                "PATTERN_PASSWORD_KEY", "");
        if (!TextUtils.isEmpty(password)) {
            User user = AppServices.getInstance().store;
            // A null stored user skips the unlock screen even when a pattern is saved.
            if (user != null && password.startsWith(String.valueOf(user.getId()))) {
                UnlockPatternSettingActivity.start(this);
            }
        }
    }
}
