/*
 * Rebinds the account's phone number. The send-code button asks ApiClient for an SMS code with
 * type 1, and BindPhoneSmsObserver handles the reply. Submit checks the phone, code and password,
 * then sends them with smsToken through viewModel6.updateTel to BindPhoneObserver, which also gets
 * the submitted number. SendCodeTimer is a 60-second countdown that locks the send button and
 * shows the remaining seconds, then unlocks it with resend text; onDestroy cancels it.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.PhoneLoginParm;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.BindPhoneObserver;
import app.me.callback.BindPhoneSmsObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.text.StringHelpers;

import com.milavia.coverface.R;

public class ModifyBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public TextView sendCodeButton;
    public TextView submitButton;
    public SendCodeTimer timer;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel viewModel6;
    /**
     * Sent with the bind request next to the code, as it stands when submit is pressed.
     */
    public String smsToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bind_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.back_button);
        sendCodeButton = (TextView) findViewById(R.id.send_code_button);
        phoneInput = (EditText) findViewById(R.id.edit_phone);
        codeInput = (EditText) findViewById(R.id.edit_code);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        submitButton = (TextView) findViewById(R.id.submit_button);

        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        loadingDialog = new LoadingDialog2(this);
        viewModel6 = StringHelpers.createProvider(this, AqsViewModel.class);

        // The timer runs 60 000 ms with 1 000 ms ticks, about sixty updates of the button.
        timer = new SendCodeTimer(1000 * 60, 1000);
        User user = AppServices.getInstance().user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.send_code_button) {
            // Only an empty number blocks the code request; its format is not checked here.
            String phoneNumber = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showToast(R.string.tip_input_phone);
                return;
            }
            sendSmsCodeRequest(phoneNumber);
        } else if (id == R.id.submit_button) {
            sendModifyBindPhoneRequest();
        }
    }

    private void sendSmsCodeRequest(String phoneNumber) {
        // Goes straight through ApiClient, with no network check, token or loading dialog.
        ApiClient.sendSmsCode(phoneNumber, 1).observe(this, new BindPhoneSmsObserver(this));
    }

    private void sendModifyBindPhoneRequest() {
        Logger.logError(tag, "sendModifyBindPhoneRequest()......");
        String mobile = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Inputs are checked before the network, so the first empty field is reported even when
        // offline; a password of 12345 fails the length check, while 123456 passes.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(R.string.tip_input_phone);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.tip_input_sms_code);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.tip_login_pwd);
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showToast(R.string.tip_pwd_error);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        PhoneLoginParm loginParam = new PhoneLoginParm();
        loginParam.code = code;
        loginParam.smsToken = smsToken;
        loginParam.password = password;
        loginParam.tel = mobile;
        viewModel6.updateTel(token, loginParam).observe(this, new BindPhoneObserver(this, mobile));
    }

    public class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Leaves the button alone once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            sendCodeButton.setText(R.string.resend);
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setClickable(false);
            // Integer division drops the fraction, so 42 500 ms left shows 42s.
            sendCodeButton.setText((millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * A null caller is ignored; otherwise the screen opens with no extras.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ModifyBindPhoneActivity.class);
        activity.startActivity(intent);
    }
}
