/*
 * Handles the bind-phone response for BindPhoneFragment. On code 200 it stores the returned user,
 * saves its token, logs into the NIM message service and opens the next screen. On any other code
 * it clears the form and reports the error.
 */
package app.login.ui;

import android.widget.Toast;

import common.util.ApiClient;
import app.chat.session.AppServices;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.im.NimMessageManager;

public class BindPhoneObserver implements androidx.lifecycle.Observer {
    public final BindPhoneFragment owner;
    public BindPhoneObserver(BindPhoneFragment fragment){
        owner = fragment;
    }

    @Override
    public void onChanged(Object _responseUnused) {

        ApiResponse<User> response = (ApiResponse<User>)_responseUnused;
        int rspCode = response.getCode();
        if( rspCode == 200){
            User user = response.getData();
            AppServices.getInstance().store.copy(user);
            ApiClient.saveToken(owner.getContext(), user.getAqsToken());

            LoginInfo info = new LoginInfo(user.getNimAccid(), user.getNimToken());
            NimMessageManager.getInstance().login(info, true);
            String phone = "bind phone number rsp ,user status:" +user.getStatus();
            // Status 30 or higher goes straight to MainActivity. Lower values, for example 10,
            // first store the nickname and head image from the fragment arguments and then open
            // PerfectInfoActivity.
            if (user.getStatus() >= 30) {
                BindPhoneFragment.openMainActivity(owner, owner.getContext());
            }else{

                AppServices.getInstance().store.setNickName(BindPhoneFragment.getNickName(owner));
                AppServices.getInstance().store.setHeadImg(BindPhoneFragment.getHeadUrl(owner));
                BindPhoneFragment.openPerfectInfo(owner, owner.getContext());
            }
        }
        else {  //login failed
            // All three inputs are cleared on failure, so the user must re-enter phone, code and
            // password.
            BindPhoneFragment.getPhoneInput(owner).setText("");
            BindPhoneFragment.getPasswordInput(owner).setText("");
            BindPhoneFragment.getCodeInput(owner).setText("");
            // A server message takes precedence. Without one, only codes 4000303 and 4000006 get a
            // local toast, and any other code shows nothing.
            if(response.getMessage() != null){
                ToastUtil.makeIconToast(owner.getContext(), response.getMessage()
                        ,ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }else {
                if(rspCode == 4000303){
                    ToastUtil.makeText(owner.getContext(),"手机号码已注册",Toast.LENGTH_SHORT).show();
                }
                else if(rspCode == 4000006){
                    ToastUtil.makeText(owner.getContext(),"验证码错误",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
