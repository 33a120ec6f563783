/*
 * Password reset screen with phone, code and new-password fields, a send-code view and a submit
 * button. initViews wires up the listeners. They call back into checkPhoneNumber and validateForm,
 * and they read or write the shared smsToken and sendCodeView fields. A 60 second timer that ticks
 * each second posts into countdownData, and an observer turns those values into the send-code
 * label. After a successful reset the container switches to the login fragment, and the toolbar
 * arrow goes to the login menu.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import app.session.BaseRetryFragment;
import app.widget.ToastUtil;
import com.milavia.coverface.R;

public class PasswordResetFragment extends BaseRetryFragment {

    public TextView sendCodeView;
    /**
     * Set by the send-code result on success and read by the submit listener. It stays null until
     * a code has been sent.
     */
    public String smsToken = null;

    public MutableLiveData<Long> countdownData = new MutableLiveData<>();
    /**
     * 60000 ms in 1000 ms steps gives about 60 ticks. The send-code success handler starts it.
     */
    public CountDownTimer countDownTimer = new ResetCountDownTimer(this, 60000, 1000);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        // Pops the back stack and returns true, so the back press counts as handled.
        getParentFragmentManager().popBackStack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, null);
        initViews(view);
        // A clickable root consumes touches, so they don't fall through to views underneath.
        view.setClickable(true);
        return view;
    }

    public void initViews(View parentView) {
        Toolbar toolbar = parentView.findViewById(R.id.toolbar_reset);
        toolbar.setNavigationOnClickListener(new BackToLoginHomeClickListener(this));

        EditText phoneEdit = parentView.findViewById(R.id.phone_reset);
        EditText codeEdit = parentView.findViewById(R.id.code_reset);
        sendCodeView = parentView.findViewById(R.id.send_code_reset);
        EditText passwordEdit = parentView.findViewById(R.id.password_reset);
        Button submitButton = parentView.findViewById(R.id.submit_reset);

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        countdownData.observe(getViewLifecycleOwner(), new CountdownTextObserver(this));

        sendCodeView.setOnClickListener(new SendCodeClickListener(this, phoneEdit));
        submitButton.setOnClickListener(new ResetSubmitClickListener(this, phoneEdit, codeEdit, passwordEdit));
    }

    public final boolean checkPhoneNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.makeIconToast(getContext(), "请输入手机号码", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            return false;
        } else if (!phoneNum.matches("[1]\\d{10}")) {
            ToastUtil.makeIconToast(getContext(), "手机号码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            return false;
        }
        return true;
    }

    public final boolean validateForm(Context context, String phone, String code, String password) {
        // Returns true only if all three checks pass. For example, a 5-character password fails
        // the third check after the phone and code have passed.
        if (TextUtils.isEmpty(phone) || !phone.matches("[1]\\d{10}")) {
            ToastUtil.makeIconToast(getContext(), "手机号码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else if (code == null || code.length() < 4) {
            ToastUtil.makeIconToast(getContext(), "验证码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else if (password == null || password.length() < 6 || password.length() > 16) {
            ToastUtil.makeIconToast(getContext(), "密码格式错误,6-16位的数字和字母", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            return true;
        }
        return false;
    }

    public final void showLoginFragment() {
        LoginFragment fragment = new LoginFragment();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, "fragment_login");
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending ticks from posting into countdownData after the view is gone.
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
