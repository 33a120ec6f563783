/*
 * Acts as a settings hub. onResume refreshes the shown phone number and the combined cache size,
 * and onClick routes each row to another screen, a dialog, a web page or a server request. Logout
 * calls viewModel.logout with SettingLogoutCallback. Account cancellation first shows
 * AuthCancelDialog with a SettingDialogListener. The request itself is built in the static
 * requestAuthCancel, which takes the activity and a password and sends cancelAuth observed by
 * SettingExitCallback. The loading dialog is shown before each request; the callbacks receive the
 * activity.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.me.callback.BindPhoneClickListener;
import app.me.callback.SettingDialogListener;
import app.me.callback.SettingExitCallback;
import app.me.callback.SettingLogoutCallback;
import app.model.AuthCancelParam;
import app.model.RequestNonce;
import app.model.User;
import app.chat.core.ui.common.dialog.AuthCancelDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;

import common.util.ApiClient;

import com.milavia.coverface.R;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView privacySettingView, phoneText, cacheSizeText, clearCacheView, standardView,
            userAgreementView, privacyPolicyView, patternLockView, logoutView,
            messageNotificationView, modifyPasswordView, authCancelView;
    public AqsViewModel viewModel;
    public LoadingDialog2 loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = findViewById(R.id.back_button);
        privacySettingView = findViewById(R.id.privacy_setting_view);
        phoneText = findViewById(R.id.phone_text);
        cacheSizeText = findViewById(R.id.cache_size_text);
        clearCacheView = findViewById(R.id.clear_cache_view);
        standardView = findViewById(R.id.standard_view);
        userAgreementView = findViewById(R.id.user_agreement_view);
        privacyPolicyView = findViewById(R.id.privacy_policy_view);
        patternLockView = findViewById(R.id.pattern_lock_view);
        logoutView = findViewById(R.id.logout_view);
        messageNotificationView = findViewById(R.id.message_notification_view);
        modifyPasswordView = findViewById(R.id.modify_password_view);
        authCancelView = findViewById(R.id.authentication_cancellation_view);

        backButton.setOnClickListener(this);
        privacySettingView.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        standardView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        patternLockView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        messageNotificationView.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);
        authCancelView.setOnClickListener(this);

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AqsViewModel.class);
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppServices service = AppServices.getInstance();
        User user = service.store;
        // With no stored user the phone text keeps its previous value.
        if (user != null) {
            phoneText.setText(user.getTel());
        }

        // Size is the internal cache plus the external cache when external storage is mounted. Any
        // exception leaves both the size text and the clear row as they were.
        try {
            File cacheDir = this.getCacheDir();
            long cacheSize = ApiClient.getSize(cacheDir);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File externalCacheDir = this.getExternalCacheDir();
                cacheSize += ApiClient.getSize(externalCacheDir);
            }
            String formatSize = ApiClient.formatSize(cacheSize);
            cacheSizeText.setText(formatSize);
            // The clear row is hidden only when the formatted text is exactly "0KB". The clear
            // action below writes the same literal, so the two places must stay in step.
            clearCacheView.setVisibility("0KB".equals(formatSize) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.privacy_setting_view:
                PrivacySettingActivity.start(this);
                break;
            case R.id.message_notification_view:
                NewMessageNotificationActivity.start(this);
                break;
            case R.id.modify_password_view:
                ModifyPasswordActivity.start(this);
                break;
            case R.id.phone_text:
                // Tapping the phone number asks about unbinding; the confirm button is handled by
                // BindPhoneClickListener, which is given this activity.
                MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.setTitleText(R.string.text_tips);
                messageDialog.setMessage(R.string.text_un_bind_phone_hint);
                messageDialog.confirmListener = new BindPhoneClickListener(this);
                messageDialog.show();
                break;
            case R.id.standard_view:
                // The standard, agreement and privacy rows each open a fixed page in the in-app
                // web screen.
                WebActivity.start(this, "https://www.appsite.example/standard.html");
                break;
            case R.id.user_agreement_view:
                WebActivity.start(this, "https://www.appsite.example/user_agreement.html");
                break;
            case R.id.privacy_policy_view:
                WebActivity.start(this, "https://www.appsite.example/privacy.html");
                break;
            case R.id.pattern_lock_view:
                // Passing true opens the pattern screen in setting mode, where its cancel text is
                // visible and a correct existing pattern leads to a change dialog.
                UnlockPatternSettingActivity.startForPatternSetting(this, true);
                break;
            case R.id.logout_view:
                Logger.logError(tag, "sendLogoutRequest()......");
                // Logout needs network. The token is passed to logout exactly as read from the
                // store.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(R.string.text_network_unavailable);
                    return;
                }
                AppServices service = AppServices.getInstance();
                String token = service.store.getAqsToken();

                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // The nonce request is sent with its default fields; the outcome is handled by
                // SettingLogoutCallback.
                RequestNonce parm = new RequestNonce();
                viewModel.logout(token, parm).observe(this,
                        new SettingLogoutCallback(this));
                break;
            case R.id.authentication_cancellation_view:
                // The confirmation dialog is a fragment shown under the tag "authCancelDialog".
                // Its listener gets this activity, which is what requestAuthCancel expects.
                AuthCancelDialog authCancelDialog = new AuthCancelDialog();
                authCancelDialog.setListener(new SettingDialogListener(this));
                authCancelDialog.show(getSupportFragmentManager(), "authCancelDialog");
                break;
            case R.id.clear_cache_view:
                // Both cache directories are cleared, then the text is set straight to "0KB"
                // without measuring again, and the clear row is hidden until the next resume finds
                // data.
                ApiClient.clearCache(this.getCacheDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ApiClient.clearCache(this.getExternalCacheDir());
                }
                cacheSizeText.setText("0KB");
                clearCacheView.setVisibility(View.GONE);
                ToastUtils.show(R.string.text_clear_cache_success_tips);
                break;
        }
    }

    /**
     * Null callers are ignored; otherwise the screen opens with no extras.
     */
    public static void start(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Static so that listeners holding a SettingActivity can trigger the request. Checks run in
     * this order: network, then user, then token. A missing user returns silently, while an empty
     * token shows the confirm dialog. The password is forwarded unchanged as parm.password.
     */
    public static void requestAuthCancel(SettingActivity activity, String pwd) {
        Logger.logError(activity.tag, "sendAuthCancelRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(R.string.text_network_unavailable);
            return;
        }
        AppServices service = AppServices.getInstance();
        User user = service.store;
        if (user == null) {
            return;
        }
        String token = user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }

        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        AuthCancelParam parm = new AuthCancelParam();
        parm.password = pwd;
        activity.viewModel.cancelAuth(token, parm).observe(activity,
                new SettingExitCallback(activity));
    }

}
