/*
 * Changes the account password. Save checks the network, requires an old password and a new one of
 * at least 6 characters, and stops at the confirm dialog if the stored token is empty. It then
 * shows the loading dialog and sends both passwords through viewModel7.updatePassword, and
 * ModifyPasswordObserver gets the result.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.model.ChangePasswordParm;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.ModifyPasswordObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;

import com.milavia.coverface.R;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public TextView submitButton;

    public AqsViewModel viewModel7;
    public LoadingDialog2 loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.back_button);
        submitButton = (TextView) findViewById(R.id.save_button);
        oldPasswordInput = (EditText) findViewById(R.id.edit_old_pwd);
        newPasswordInput = (EditText) findViewById(R.id.edit_new_pwd);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        viewModel7 = new ViewModelProvider(this).get(AqsViewModel.class);
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.save_button) {
            sendModifyPwdRequest();
        }
    }

    private void sendModifyPwdRequest() {
        Logger.logError(tag, "sendModifyPwdRequest()......");
        // The network is checked before any input here, so being offline is reported even when the
        // fields are empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(R.string.tip_password1);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(R.string.tip_login_pwd);
            return;
        }
        // Only the new password has a minimum length; the old one just has to be non-empty.
        if (newPassword.length() < 6) {
            ToastUtils.showToast(R.string.tip_pwd_error);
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
        ChangePasswordParm pwdParam = new ChangePasswordParm();
        pwdParam.oldPassword = oldPassword;
        pwdParam.newPassword = newPassword;
        viewModel7.updatePassword(token, pwdParam).observe(this, new ModifyPasswordObserver(this));
    }

    /**
     * A null caller is ignored; otherwise the screen opens with no extras.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        activity.startActivity(intent);
    }
}
