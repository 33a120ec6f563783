/*
 * Phone-and-password login screen. The login button and onRetry both go through attemptLogin,
 * which validates the two fields locally, disables the button, shows a loading state and posts a
 * LoginReq. LoginResultObserver2 then reads the reply and calls back through the static bridge
 * methods to re-enable the button, open the next screen or show errors. The toolbar, the register
 * link and the wechat_auth_login button hand navigation to the parent fragment manager or to a
 * fragment-result listener.
 */
package app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.chat.session.AppServices;
import app.chat.util.KeyboardUtil;
import app.chat.util.ToastUtils;
import app.login.api.AuthApi;
import app.login.model.LoginReq;
import app.session.BaseRetryFragment;
import app.widget.ToastUtil;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.milavia.coverface.R;
import com.milavia.coverface.login.ui.PerfectInfoActivity;
import com.milavia.coverface.main.ui.MainActivity;

public class LoginFragment extends BaseRetryFragment implements View.OnClickListener {

    public EditText phoneEdit;
    public EditText passwordEdit;
    public ImageButton wechatLoginButton;
    public Button loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root ignores the container's layout parameters; setClickable(true)
        // makes the root consume touches so they do not reach views of fragments beneath it in the
        // shared container.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.login_layout, null);

        initViews(view);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onRetry() {
        // Re-sends whatever is currently in the fields, so values edited before a retry are the
        // ones submitted.
        attemptLogin(phoneEdit.getText().toString(), passwordEdit.getText().toString());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public boolean onBackPressed() {
        // Pops the parent back stack; when LoginMenuFragment pushed this screen with
        // addToBackStack, this brings the menu back.
        getParentFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick reports as too close to the previous one are dropped, so a double
        // tap does not run a branch twice.
        if (ToastUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.wechat_auth_login:
                // Only raises the wechat_login result with a null bundle; a listener on the parent
                // fragment manager carries out the login.
                getParentFragmentManager().setFragmentResult("wechat_login", null);
                break;
            case R.id.login_button:
                KeyboardUtil.hideKeyboard(getActivity());
                attemptLogin(phoneEdit.getText().toString(), passwordEdit.getText().toString());
                break;
            case R.id.register_tv:
                PasswordResetFragment registerFragment = new PasswordResetFragment();
                FragmentTransaction beginTransaction = getParentFragmentManager().beginTransaction();
                // Committed without addToBackStack, so this transaction adds no back-stack entry.
                beginTransaction.replace(R.id.fragment_container, registerFragment, "fragment_perfect_reset");
                beginTransaction.commit();
                break;
        }
    }

    public void initViews(View view) {

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon swaps the container to a new LoginMenuFragment.
        toolbar.setNavigationOnClickListener(new NavigateHomeListener(this));

        phoneEdit = view.findViewById(R.id.phone_edit);
        passwordEdit = view.findViewById(R.id.password_edit);

        wechatLoginButton = view.findViewById(R.id.wechat_auth_login);
        wechatLoginButton.setOnClickListener(this);

        loginButton = view.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        TextView registerTv = view.findViewById(R.id.register_tv);
        registerTv.setOnClickListener(this);
    }

    public final void openMainScreen(Context context) {
        // Finishing the activity after starting MainActivity takes the login screen out of back
        // navigation.
        context.startActivity(new Intent(context, MainActivity.class));
        getActivity().finish();
    }

    public final void openPerfectInfoScreen(Context context) {
        // Unlike openMainScreen, this leaves the current activity running beneath
        // PerfectInfoActivity.
        context.startActivity(new Intent(context, PerfectInfoActivity.class));
    }

    public final void attemptLogin(String phone, String password) {
        boolean temp = true;
        Context context = getContext();
        // The checks run in order and only the first failure is toasted: empty phone, empty
        // password, phone format, then password length.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeToast(getContext(), "请输入账号", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            temp = false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.makeToast(getContext(), "密码未输入", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            temp = false;
        } else if (!phone.matches("[1]\\d{10}")) {
            ToastUtil.makeToast(getContext(), "手机号码格式错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            temp = false;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtil.makeToast(getContext(), "密码只支持6-16位的字母和数字", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            temp = false;
        }
        if (temp) {
            // The button stays disabled until LoginResultObserver2 re-enables it when the reply
            // arrives.
            loginButton.setEnabled(false);
            showLoading("正在登录");
            AuthApi api = c.j.c.a.a.j.b_2.f().create(AuthApi.class);
            LoginReq loginReq = new LoginReq();
            loginReq.setTel(phone);
            loginReq.setPassword(password);
            // The network field of AppServices is sent as the request's phone info.
            loginReq.setPhoneInfo(AppServices.getInstance().network);
            api.telLogin(loginReq)
                    .observe(getViewLifecycleOwner(), new LoginResultObserver2(this));
        }
    }

    /**
     * These static bridges let LoginResultObserver2 reach this fragment's button, loading state,
     * navigation and error views.
     */
    public static Button getLoginButton(LoginFragment fragment) {
        return fragment.loginButton;
    }

    public static void resetLoginState(LoginFragment fragment) {
        fragment.dismissLoading();
    }

    public static void openPerfectInfo(LoginFragment fragment, Context context) {
        fragment.openPerfectInfoScreen(context);
    }

    public static void openMainScreenFrom(LoginFragment fragment, Context context) {
        fragment.openMainScreen(context);
    }

    public static void handleLoginError(LoginFragment fragment) {
        // Used by LoginResultObserver2 for response code -1.
        fragment.showRetryView();
    }

    public static void showErrorMessage(LoginFragment fragment, String msg) {
        fragment.showErrorDialog(msg);
    }

    public final void showErrorDialog(String msg) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setTitle(R.string.app_name);
        // The message is parsed as HTML, so markup in it, such as font colour tags, is rendered.
        builder.setMessage(Html.fromHtml(msg));
        // Outside taps and back cannot cancel the dialog, so the single OK action, which finishes
        // the activity, is the only way out.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.addAction(0, R.string.common_ok, 0, new DialogExitListener(this));
        builder.create(R.style.QMUI_Dialog).show();
    }
}
