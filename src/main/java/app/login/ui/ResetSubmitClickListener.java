/*
 * Submit handler for the password reset screen. It drops fast repeat taps, hides the keyboard and
 * checks the form with the fragment's validateForm. It then builds a ResetReq from the fields, the
 * smsToken saved by the send-code step and the network info held by the app services, and sends
 * it. PasswordResetResultObserver, bound to the fragment's view lifecycle, handles the response.
 */
package app.login.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import common.util.ApiClient;
import app.chat.session.AppServices;
import app.chat.util.KeyboardUtil;
import app.chat.util.ToastUtils;
import app.login.api.AuthApi;
import app.login.model.ResetReq;

public class ResetSubmitClickListener implements View.OnClickListener {

    public final PasswordResetFragment owner;
    public final EditText phoneEdit;
    public final EditText codeEdit;
    public final EditText passwordEdit;

    public ResetSubmitClickListener(PasswordResetFragment owner, EditText phoneEdit, EditText codeEdit, EditText passwordEdit) {
        this.owner = owner;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboard(owner.getActivity());
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // On failure validateForm has already shown the toast, so returning here is all that is
        // needed.
        boolean validate = owner.validateForm(owner.getContext(),
                phone, code, password);
        if (!validate) {
            return;
        }

        // Null if no code was sent successfully; the request is built with it anyway.
        String smsToken = owner.smsToken;
        AuthApi api = ApiClient.getClient().create(AuthApi.class);
        ResetReq req = new ResetReq();
        req.setCode(code);
        req.setSmsToken(smsToken);
        req.setTel(phone);
        req.setPassword(password);
        req.setPhoneInfo(AppServices.getInstance().network);
        api.resetPassword(req).observe(owner.getViewLifecycleOwner(), new PasswordResetResultObserver(this));
    }

}
