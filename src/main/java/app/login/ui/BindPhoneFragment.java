/*
 * Screen for binding a phone number to a pending registration: the user requests an SMS code, then
 * submits phone, code and password with the registration token from the arguments. Clicks are
 * validated here and sent through ApiClient, and the returned LiveData is observed by
 * SmsSendObserver and BindPhoneObserver, which call back through the static accessors. A
 * successful code send starts a 60-second CodeCountdownTimer that posts the remaining time to
 * countdownData, and CountdownObserver2 shows it on the send button. Leaving asks for confirmation
 * first, and a successful bind opens PerfectInfoActivity or MainActivity and finishes the host
 * activity.
 */
package app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.milavia.coverface.R;
import com.milavia.coverface.login.ui.PerfectInfoActivity;
import com.milavia.coverface.main.ui.MainActivity;

import common.util.ApiClient;
import app.chat.util.KeyboardUtil;
import app.chat.util.ToastUtils;
import app.login.model.SmsVerifyRsp;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.session.BaseRetryFragment;
import app.widget.ToastUtil;

public class BindPhoneFragment extends BaseRetryFragment implements   android.view.View.OnClickListener{

    /**
     * Read from the fragment arguments in onCreateView; regToken is sent with the bind request,
     * and nickName and headUrl are stored by BindPhoneObserver before the profile step.
     */
    public String regToken ;
    public String nickName ;
    public String headUrl ;
    /**
     * Remaining countdown milliseconds, posted by CodeCountdownTimer and observed by
     * CountdownObserver2; 0 means the countdown ended.
     */
    public MutableLiveData<Long> countdownData = new MutableLiveData<Long>();

    public TextView sendCodeButton;

    public TextView submitButton;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    /**
     * Runs 60 000 ms with a tick every 1 000 ms, so the button counts down in seconds and is
     * re-enabled when 0 is posted; in the shown code it is started only by SmsSendObserver after a
     * successful send.
     */
    public CountDownTimer countdownTimer = new CodeCountdownTimer(this,60 * 1000, 1 * 1000);
    /**
     * Token from the SMS send response, set through setSmsToken and passed to ApiClient.bindPhone;
     * it stays null until a send succeeds.
     */
    public String smsToken;

    public BindPhoneFragment(){
    }

    /**
     * These static accessors let the package's observer and listener classes reach this fragment's
     * views and state.
     */
    public static MutableLiveData<Long> getCountdownData(BindPhoneFragment fragment) {
        return fragment.countdownData;
    }

    public static void showExitDialog(BindPhoneFragment fragment) {
        fragment.showExitDialog();
    }

    public static EditText getPhoneInput(BindPhoneFragment fragment) {
        return fragment.phoneInput;
    }

    public static EditText getPasswordInput(BindPhoneFragment fragment) {
        return fragment.passwordInput;
    }

    public static TextView getSendCodeButton(BindPhoneFragment fragment) {
        return fragment.sendCodeButton;
    }

    public static CountDownTimer getCountdownTimer(BindPhoneFragment fragment) {
        return fragment.countdownTimer;
    }

    public static EditText getCodeInput(BindPhoneFragment fragment) {
        return fragment.codeInput;
    }

    public static String getNickName(BindPhoneFragment fragment) {
        return fragment.nickName;
    }

    public static String getHeadUrl(BindPhoneFragment fragment) {
        return fragment.headUrl;
    }

    public static String setSmsToken(BindPhoneFragment fragment, String token) {
        fragment.smsToken = token;
        return token;
    }

    public static void openPerfectInfo(BindPhoneFragment fragment, Context context) {
        fragment.startPerfectInfo(context);
    }

    public static void openMainActivity(BindPhoneFragment fragment, Context context) {
        fragment.startMainActivity(context);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        // Back always opens the exit confirmation instead of leaving, and true reports the press
        // as handled.
        showExitDialog();
        return true;
    }


    @Override
    public void onClick(@NonNull android.view.View v) {
        // Clicks that ToastUtils.isFastClick reports as too quick are dropped before any
        // validation or request.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_send_code: {
                String phone = phoneInput.getText().toString();
                boolean phoneOK ;
                if(TextUtils.isEmpty(phone)){
                    phoneOK = false;
                    ToastUtil.makeIconToast(getContext(), "请输入手机号码"
                            ,ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }else if(phone.matches("[1]\\d{10}")){
                    phoneOK = true;
                }else {
                    phoneOK = false;
                    ToastUtil.makeIconToast(getContext(), "手机号码格式错误"
                            ,ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }
                if (phoneOK) {
                    // The send button stays disabled while the request is pending; SmsSendObserver
                    // re-enables it on failure, and CountdownObserver2 does so when the countdown
                    // posts 0.
                    v.setClickable(false);
                    LiveData<ApiResponse<SmsVerifyRsp>> result = ApiClient.sendSmsCode(phone,
                            1);
                    // Observing with the view lifecycle owner stops callbacks once the view is
                    // destroyed.
                    result.observe(getViewLifecycleOwner(), new SmsSendObserver(this));
                }
            }
            break;

            case R.id.id_submit: {
                KeyboardUtil.hideKeyboard(getActivity());
                String phone = phoneInput.getText().toString();
                String code = codeInput.getText().toString();
                String password = passwordInput.getText().toString();

                // Checks run in order and stop at the first failure, so only one toast appears:
                // phone, then a code of at least 4 characters, then a password of 6 to 16
                // characters. Only lengths are checked, so a 5-character password such as abc12
                // fails while any 8 characters pass.
                boolean allOk = true;
                if ( TextUtils.isEmpty(phone) || !phone.matches("[1]\\d{10}")) {
                    allOk = false;
                    ToastUtil.makeIconToast(getContext(), "手机号码格式错误"
                            ,ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }else if (code == null || code.length() < 4) {
                    allOk = false;
                    ToastUtil.makeIconToast(getContext(), "验证码格式错误"
                            ,ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                } else if (password == null || password.length() < 6 || password.length() > 16) {
                    allOk = false;
                    ToastUtil.makeIconToast(getContext(), "密码格式错误,6-16位的数字和字母"
                            ,ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }

                if (allOk) {
                    // smsToken comes from the last successful send; regToken comes from the
                    // arguments.
                    LiveData<ApiResponse<User>> response = ApiClient.bindPhone(phone,code,smsToken,password,regToken);
                    response.observe(getViewLifecycleOwner(), new BindPhoneObserver(this));
                }
            }
            break;
        }
    }
    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflaterUnused, @Nullable ViewGroup containerUnused
            , @Nullable Bundle savedStateUnused) {
        // Arguments must be set with the regToken, nikeName and headUrl keys before the view is
        // created; a missing bundle throws here.
        Bundle bd = getArguments();
        regToken = bd.getString("regToken");
        nickName = bd.getString("nikeName");
        headUrl = bd.getString("headUrl");

        android.view.View _layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_phone_auth,null);
        bindViews(_layoutView);
        // A clickable root consumes touches so they don't reach views behind this fragment.
        _layoutView.setClickable(true);
        return _layoutView;
    }

    public void bindViews(android.view.View layoutView){
        Toolbar  toolbar = layoutView.findViewById(R.id.toolbar);
        ((ImageView)toolbar.findViewById(R.id.top_bar_left)).setOnClickListener(new BackConfirmClickListener(this));
        sendCodeButton = layoutView.findViewById(R.id.id_send_code);
        phoneInput = layoutView.findViewById(R.id.id_phone);
        codeInput = layoutView.findViewById(R.id.id_code);
        passwordInput = layoutView.findViewById(R.id.id_password);
        submitButton = layoutView.findViewById(R.id.id_submit);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Registered on the view lifecycle, so the countdown text updates only while the view
        // exists.
        countdownData.observe(getViewLifecycleOwner(), new CountdownObserver2(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from posting values after the view is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer  = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showExitDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage(R.string.unregistered_info);
        // Neither back nor an outside touch dismisses the dialog; the user must choose one of the
        // two actions.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        // Confirming finishes the host activity through FinishActivityAction; the negative action
        // only dismisses.
        builder.addAction(0, R.string.positive_info, 2
            , new FinishActivityAction(this));
        QMUIDialogBuilder dialogBuilder = builder;
        dialogBuilder.addAction(0, R.string.negative_info, 0,
                new DismissOnlyAction(this));
           ((QMUIDialog.MessageDialogBuilder) dialogBuilder)
                .create(R.style.QMUI_Dialog)
                .show();
    }
    public final void startPerfectInfo(Context context){
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        // The host activity finishes after the next screen starts, so back doesn't return to phone
        // binding.
        context.startActivity(intent);
        getActivity().finish();
    }

    public final void startMainActivity(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        getActivity().finish();
    }

}
