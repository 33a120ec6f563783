/*
 * SMS registration screen that is its own click listener for the send-code view, the submit button
 * and the agreement text. Send-code checks the phone, disables the view and requests a code of
 * type 1. Its result observer handles what follows, and the timer posts into countdownData for
 * display. Submit checks all three fields and registers with the phone, code, smsToken and
 * password. RegisterResultObserver then stores the user, or reports the failure through
 * submitRegister and clears edit fields directly. That is why the edit fields are public fields.
 */
package app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import common.util.ApiClient;
import app.chat.util.KeyboardUtil;
import app.chat.util.ToastUtils;
import app.login.api.AuthApi;
import app.model.LogBean;
import app.session.BaseRetryFragment;
import app.widget.ToastUtil;
import com.milavia.coverface.R;
import com.milavia.coverface.login.ui.PerfectInfoActivity;
import com.milavia.coverface.main.me.ui.WebActivity;

public class RegisterFragment extends BaseRetryFragment implements View.OnClickListener {

    public TextView sendCodeView2;

    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText passwordEdit;

    /**
     * Sent with the register call as it stands, including null if no code was requested.
     */
    public String smsToken = null;
    public MutableLiveData<Long> countdownData = new MutableLiveData<>();
    /**
     * 60 second countdown in one-second steps. It is cancelled and set to null in onDestroyView.
     */
    public CountDownTimer countDownTimer = new SmsCountDownTimer(this, 60000, 1000);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled after the pop.
        getParentFragmentManager().popBackStack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent, so layout params from the XML root
        // are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sms_register, null);
        initViews(view);
        // A clickable root consumes touches, so they don't reach the fragment underneath.
        view.setClickable(true);
        return view;
    }

    public void initViews(View parentView) {
        Toolbar toolbar = parentView.findViewById(R.id.toolbar_register);
        toolbar.setNavigationOnClickListener(new LoginHomeClickListener(this));

        phoneEdit = parentView.findViewById(R.id.phone);
        codeEdit = parentView.findViewById(R.id.code);
        passwordEdit = parentView.findViewById(R.id.password);

        sendCodeView2 = parentView.findViewById(R.id.send_code2);
        sendCodeView2.setOnClickListener(this);

        Button submitButton = parentView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        TextView userAgreement = parentView.findViewById(R.id.register_hint);
        // Html.fromHtml renders the agreement name in bold and in a colored font.
        userAgreement.setText(Html.fromHtml("点击进入表示你已阅读并同意<font color='#5B9CFC'> <b> &#60用户协议&gt </b> </font>"));
        userAgreement.setOnClickListener(this);

        // The observer is tied to the view lifecycle, so label updates stop with the view.
        countdownData.observe(getViewLifecycleOwner(), new CountdownObserver(this));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the id is checked.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.send_code2: {
                KeyboardUtil.hideKeyboard(getActivity());
                String phoneNum = phoneEdit.getText().toString();
                boolean checkPhone = true;
                if (TextUtils.isEmpty(phoneNum)) {
                    checkPhone = false;
                    ToastUtil.makeIconToast(getContext(), "请输入手机号码", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                } else if (!phoneNum.matches("[1]\\d{10}")) {
                    checkPhone = false;
                    ToastUtil.makeIconToast(getContext(), "手机号码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }
                // Either failure shows a toast and leaves the view clickable. Only an 11-digit
                // number starting with 1 gets through.
                if (!checkPhone) {
                    return;
                }
                // Disabled before the request, so a second tap cannot send another code while this
                // one is pending.
                v.setClickable(false);
                // Registration passes type 1 here; the reset screen passes 2.
                ApiClient.sendSmsCode(phoneNum, 1).observe(getViewLifecycleOwner(), new SmsSendResultObserver(this));
                break;
            }
            case R.id.submit: {
                KeyboardUtil.hideKeyboard(getActivity());
                String phoneNum = phoneEdit.getText().toString();
                String code = codeEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                boolean submit = true;
                // Checks stop at the first failure, so only one toast shows. The order is phone,
                // then a code of at least 4 chars, then a password of 6 to 16 chars.
                if (TextUtils.isEmpty(phoneNum) || !phoneNum.matches("[1]\\d{10}")) {
                    submit = false;
                    ToastUtil.makeIconToast(getContext(), "手机号码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                } else if (code == null || code.length() < 4) {
                    submit = false;
                    ToastUtil.makeIconToast(getContext(), "验证码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                } else if (password == null || password.length() < 6 || password.length() > 16) {
                    submit = false;
                    ToastUtil.makeIconToast(getContext(), "密码格式错误,6-16位的数字和字母", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }
                if (!submit) {
                    return;
                }
                // Reached only when all three checks pass. RegisterResultObserver handles the
                // result and may clear the fields.
                ApiClient.register(phoneNum, code, smsToken, password, null)
                        .observe(getViewLifecycleOwner(), new RegisterResultObserver(this));
                break;
            }
            case R.id.wechat_login: {
                // Posts a wechat_login result with no bundle to the parent fragment manager, for
                // whichever listener is registered on that key.
                getParentFragmentManager().setFragmentResult("wechat_login", null);
                break;
            }
            case R.id.register_hint: {
                // Opens the user agreement in the in-app web page.
                WebActivity.start(getContext(), "用户协议", "https://www.app.example/user_agreement.html");
                break;
            }
        }
    }

    public final void startPerfectInfo(Context context) {
        // Started from the given context with no extras.
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the log to the report endpoint; RegisterIgnoreObserver discards the response.
     */
    public final void submitRegister(LogBean log) {
        AuthApi api = ApiClient.getClient().create(AuthApi.class);
        api.reportLog(log).observe(getViewLifecycleOwner(), new RegisterIgnoreObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from posting into countdownData after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
