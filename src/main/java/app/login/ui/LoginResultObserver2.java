/*
 * Handles the reply to the login request started by LoginFragment.attemptLogin. It first restores
 * the button and clears the loading state. It then branches on the response code: 200 stores the
 * user and moves on, 4000334 shows a blocking dialog, -1 shows the retry view, and any other code
 * shows a toast.
 */
package app.login.ui;

import android.text.TextUtils;

import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginResultObserver2 implements androidx.lifecycle.Observer {
    public final LoginFragment fragment;

    public LoginResultObserver2(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse<User> response = (ApiResponse<User>) obj;
        // Done before branching so every outcome, errors included, leaves the button usable again.
        LoginFragment.getLoginButton(fragment).setEnabled(true);
        LoginFragment.resetLoginState(fragment);
        int code = response.getCode();
        c.d.a.a.a_2.b("login onchange code:", code);
        if (code == 200) {
            User user = response.getData();
            AppServices.getInstance().store.copy(user);
            c.j.c.a.a.j.b_2.e(fragment.getContext(), user.getAqsToken());
            // Status 10 opens the profile screen, and the NimMessageManager login and the main
            // screen are skipped in that branch.
            if (user.getStatus() == 10) {
                //完善个人信息
                LoginFragment.openPerfectInfo(fragment, fragment.getContext());
            } else {
                //登录云信
                if (!TextUtils.isEmpty(user.getNimAccid()) && !TextUtils.isEmpty(user.getNimToken())) {
                    // Runs only when both the account id and the token are non-empty; the main
                    // screen opens either way.
                    LoginInfo info = new LoginInfo(user.getNimAccid(), user.getNimToken());
                    NimMessageManager.getInstance().login(info,true);
                }
                LoginFragment.openMainScreenFrom(fragment, fragment.getContext());
            }

        } else if (code == 4000334) {
            // An empty server message falls back to a built-in HTML notice, which showErrorDialog
            // renders as markup.
            if (TextUtils.isEmpty(response.getMessage())) {
                LoginFragment.showErrorMessage(fragment,"你的帐号已经冻结!如需申诉,发送你的申诉理由到客服邮箱:<font color='#5B9CFC'> <b>support@site.example </b> </font>");
            } else {
                LoginFragment.showErrorMessage(fragment,response.getMessage());
            }
        } else if (code == -1) {
            LoginFragment.handleLoginError(fragment);
        } else {
            String message = response.getMessage();
            // A null message falls back to a generic failure text; an empty string is shown as it
            // is.
            if (message != null) {
                ToastUtil.makeToast(fragment.getContext(), message, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
            } else {
                ToastUtil.makeToast(fragment.getContext(), "登录失败", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
            }
        }
    }
}
