/*
 * Observes a user API response for PerfectInfoFragment. It first re-enables the submit button and
 * hides loading. On code 200 it copies the user into the shared store, logs into NIM when
 * credentials exist, and syncs avatar, name and gender before navigating to main. Any other code
 * builds a type 53 "step_three" LogBean for the fragment's observeUserInfo and shows a toast.
 */
package app.login.ui;

import android.text.TextUtils;

import app.model.LogBean;
import app.model.User;

import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import app.net.adapter.ApiResponse;
import app.text.StringHelpers;
import app.widget.ToastUtil;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 登陆结果观察者
 */
public class LoginObserver implements androidx.lifecycle.Observer {
    public final PerfectInfoFragment loginPanel;

    public LoginObserver(final PerfectInfoFragment panel) {
        this.loginPanel = panel;
    }

    @Override
    public void onChanged(final Object object) {
        // The raw Observer delivers an Object, so any value other than an ApiResponse fails here
        // with ClassCastException.
        final ApiResponse<User> response = (ApiResponse<User>) object;
        // This runs before the branch, so the button and loading state reset on success and
        // failure alike.
        this.loginPanel.submitButton.setEnabled(true);
        PerfectInfoFragment.dismissLoading(this.loginPanel);

        if (response.getCode() == 200) {
            User user = response.getData();
            AppServices.getInstance().store.copy(user);
            // 登录nim、通知缓存更新
            if (!TextUtils.isEmpty(user.getNimAccid())
                    && !TextUtils.isEmpty(user.getNimToken())) {
                // accid和token都存在时才登录nim
                LoginInfo loginInfo = new LoginInfo(user.getNimAccid(), user.getNimToken());
                // NIM login runs only when both accid and token are non-empty, while the avatar,
                // name and gender updates below always run.
                NimMessageManager.getInstance().login(loginInfo, true);
            }
            NimMessageManager.getInstance().updateAvatar(user.getThumHeadImg());
            NimMessageManager.getInstance().updateName(user.getNickName());
            NimMessageManager.getInstance().updateGender(user.getGender());

            PerfectInfoFragment panel = loginPanel;
            PerfectInfoFragment.navigateToMain(panel, panel.getContext());
        } else {
            LogBean logBean = new LogBean();
            logBean.setType(53);
            logBean.setTitle("step_three");
            // Turns the numeric code into text, e.g. code 500 becomes "500".
            logBean.setP1(StringHelpers.newBuilderFrom("").append(response.getCode()).toString());
            logBean.setP2(response.getMessage());
            PerfectInfoFragment.observeUserInfo(loginPanel, logBean);

            // An empty or null message falls back to the fixed "提交失败" text.
            if (TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeText(this.loginPanel.getContext(), "提交失败", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
            } else {
                ToastUtil.makeText(this.loginPanel.getContext(), response.getMessage(),
                        ToastUtil.ToastIconType.ICONTYPE_INFO).show();
            }
        }
    }
}
