/*
 * Sets or checks a drawn unlock pattern for the current user. The pattern is stored in shared
 * preferences under "PATTERN_PASSWORD_KEY" as the user id digits followed by the pattern text.
 * loadIntentData strips that prefix for the current user and otherwise treats the pattern as
 * absent. onPatternComplete then either verifies the existing pattern or asks for a new one twice.
 * In setting mode a correct existing pattern opens UnlockPatternDialog with UnlockPatternListener.
 * In check mode a correct pattern closes the screen.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.SharedPreferencesUtil;
import app.chat.util.ToastUtils;
import app.me.callback.UnlockPatternListener;
import app.model.User;
import app.chat.core.ui.common.dialog.UnlockPatternDialog;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LockView;

public class UnlockPatternSettingActivity extends BaseActivity implements View.OnClickListener,
        LockView.OnDrawCompleteListener {

    public TextView backButton, hintText, tipText, statusText;
    public LockView lockView;

    /**
     * Comes from the "SET_PATTERN_KEY" extra; false means the screen only checks the pattern.
     */
    public boolean isSettingPattern;
    /**
     * Holds the stored pattern without its user id prefix; empty means no pattern exists yet for
     * this user.
     */
    public String currentPassword = "";
    /**
     * First draw of a new pattern, kept until a second draw confirms it.
     */
    public String firstPattern = "";
    public long userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_pattern_setting;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for every key event, so the hardware back button never closes
        // this screen. In check mode only a correct pattern finishes it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = findViewById(R.id.cancel_text);
        lockView = findViewById(R.id.lock_pattern_view);
        hintText = findViewById(R.id.hint_text);
        tipText = findViewById(R.id.tip_text);
        statusText = findViewById(R.id.status_text);

        lockView.setOnDrawCompleteListener(this);
        backButton.setOnClickListener(this);

        // Intent data is loaded in both onCreate and onNewIntent, so a reused instance picks up
        // the new mode flag.
        loadIntentData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentData(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_text) {
            finish();
        }
    }

    public final void loadIntentData(Intent intent) {
        AppServices service = AppServices.getInstance();
        User user = service.store;
        if (user != null) {
            userId = user.getId();
        }
        // start() sends no extra, so it opens check mode and the cancel text is hidden.
        isSettingPattern = intent.getBooleanExtra("SET_PATTERN_KEY", false);
        backButton.setVisibility(!isSettingPattern ? View.GONE : View.VISIBLE);
        currentPassword = SharedPreferencesUtil.getString2(this, "PATTERN_PASSWORD_KEY", "");
        Logger.logError(tag, "iniData-currentPassword loaded, empty = " + TextUtils.isEmpty(currentPassword));
        if (TextUtils.isEmpty(currentPassword)) {
            return;
        }
        // Example: user id 42 with stored "421235" gives currentPassword "1235". A value that does
        // not start with the id is treated as having no pattern.
        if (currentPassword.startsWith(String.valueOf(userId))) {
            hintText.setText("");
            tipText.setText(R.string.text_setting_unlock_pattern_draw_new);
            currentPassword = currentPassword.substring(String.valueOf(userId).length());
            Logger.logError(tag, "iniData-currentPassword2 loaded");
        } else {
            currentPassword = "";
        }
    }

    @Override
    public void onPatternComplete(String password, boolean status) {
        Logger.logError(tag, "password length = " + password.length());
        // Patterns shorter than 4 characters are rejected before any comparison, and the
        // first-draw state is left unchanged.
        if (password.length() < 4) {
            statusText.setTextColor(ApiClient.getColor(R.color.color_FF4F4F));
            statusText.setText(R.string.text_setting_unlock_pattern_connect_four);
            return;
        }
        if (!TextUtils.isEmpty(currentPassword)) {
            // A wrong pattern shows a toast and a retry prompt; the user can simply draw again.
            if (!currentPassword.equals(password)) {
                ToastUtils.show(R.string.text_error_unlock_pattern_tips);
                statusText.setText(R.string.text_setting_unlock_pattern_again);
                statusText.setTextColor(ApiClient.getColor(R.color.color_FFE722));
            } else {
                if (!isSettingPattern) {
                    finish();
                    return;
                }
                UnlockPatternDialog unlockDialog = new UnlockPatternDialog();
                unlockDialog.setListener(new UnlockPatternListener(this));
                unlockDialog.show(getSupportFragmentManager(), "unlockPatternDialog");
            }
        } else {
            // With no existing pattern, the first valid draw is stored and the user is prompted to
            // draw it again.
            if (TextUtils.isEmpty(firstPattern)) {
                firstPattern = password;
                statusText.setTextColor(ApiClient.getColor(R.color.color_2D60AC));
                statusText.setText(R.string.text_setting_unlock_pattern_hint);
            } else {
                // A mismatch discards the first draw, so the user must start both draws over.
                if (!firstPattern.equals(password)) {
                    ToastUtils.show(R.string.text_setting_unlock_pattern_fail);
                    firstPattern = "";
                    statusText.setTextColor(ApiClient.getColor(R.color.color_2D60AC));
                    statusText.setText("");
                    return;
                }
                currentPassword = firstPattern;
                // The saved value is the user id followed by the pattern, the format that
                // loadIntentData takes apart.
                SharedPreferencesUtil.putString2(this, "PATTERN_PASSWORD_KEY", userId + currentPassword);
                ToastUtils.show(R.string.text_setting_unlock_pattern_success);
                finish();
            }
        }
    }

    /**
     * The flag is passed as "SET_PATTERN_KEY". A null activity does nothing.
     */
    public static void startForPatternSetting(Activity activity, boolean isSetPattern) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, UnlockPatternSettingActivity.class);
        intent.putExtra("SET_PATTERN_KEY", isSetPattern);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen without the flag, which means check mode.
     */
    public static void start(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, UnlockPatternSettingActivity.class);
        activity.startActivity(intent);
    }
}
