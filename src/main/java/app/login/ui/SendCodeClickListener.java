/*
 * Send-code handler for the password reset screen. It drops fast repeat taps and checks the phone
 * through the fragment. It then hides the keyboard and requests an SMS code of type 2;
 * SmsSendResultObserver2 handles the result.
 */
package app.login.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import common.util.ApiClient;
import app.chat.util.KeyboardUtil;
import app.chat.util.ToastUtils;

public class SendCodeClickListener implements View.OnClickListener {

    public final PasswordResetFragment owner;
    public final EditText phoneEdit;

    public SendCodeClickListener(PasswordResetFragment owner, EditText phoneEdit) {
        this.owner = owner;
        this.phoneEdit = phoneEdit;
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        String phoneNum = phoneEdit.getText().toString();
        // checkPhoneNumber shows its own toast on failure.
        boolean checkPhone = owner.checkPhoneNumber(phoneNum);
        if (!checkPhone) {
            return;
        }
        KeyboardUtil.hideKeyboard(owner.getActivity());
        // The view stays clickable here; the result observer disables it on success.
        ApiClient.sendSmsCode(phoneNum, 2)
                .observe(owner.getViewLifecycleOwner(), new SmsSendResultObserver2(this));
    }

}
