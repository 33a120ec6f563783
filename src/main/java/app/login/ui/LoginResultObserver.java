/*
 * Handles the response to a third-party login on the login activity. The pending registration is
 * cancelled first. A 200 code then splits on whether the account already exists. An existing user
 * is stored, its token is saved and the chat login starts before the status decides the next
 * screen. A new user goes to phone binding with the register token and the third-party name and
 * portrait. Any other code shows the server message as an error toast, if there is one.
 */
package app.login.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import common.util.ApiClient;
import app.chat.im.NimMessageManager;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.login.model.ThirdLoginRsp;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.milavia.coverface.login.ui.LoginActivity;

public class LoginResultObserver implements Observer<ApiResponse<ThirdLoginRsp>> {

    public final LoginActivity activity;

    public LoginResultObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<ThirdLoginRsp> rsp) {
        final ApiResponse<ThirdLoginRsp> data = rsp;
        // This runs before the code check, so it happens on success and on failure alike.
        LoginActivity.cancelRegistration(activity);
        if (data.getCode() == 200) {
            ThirdLoginRsp rsp1 = data.getData();
            if (rsp1.isHadRegister()) {
                User userInfo = rsp1.getUserInfo();
                AppServices.getInstance().store.copy(userInfo);
                ApiClient.saveToken(activity, userInfo.getAqsToken());
                LoginInfo info = new LoginInfo(userInfo.getNimAccid(), userInfo.getNimToken());
                NimMessageManager.getInstance().login(info, true);

                // Status 10 goes to the PerfectInfo screen; any other status goes to main.
                if (userInfo.getStatus() == 10) {
                    LoginActivity.goToPerfectInfo(activity, activity);
                } else {
                    LoginActivity.goToMain(activity, activity);
                }
            } else {
                String registerToken = rsp1.getRegisterToken();
                String name = rsp1.getThirdNickName();
                String portrait = rsp1.getThirdHeadImg();
                AppConfig.getInstance().agreementPending = true;
                LoginActivity.showBindPhone(activity, registerToken, name, portrait);
            }
        } else {
            if (!TextUtils.isEmpty(rsp.message)) {
                ToastUtil.makeIconToast(activity, data.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
