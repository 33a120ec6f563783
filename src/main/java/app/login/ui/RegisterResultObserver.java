/*
 * Handles the registration response for RegisterFragment. Code 200 stores the returned user, marks
 * the agreement as pending, saves its token and opens the PerfectInfo screen. Any other code first
 * reports a step_one log of type 51 with the code and message, then shows the server message if
 * there is one.
 */
package app.login.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import common.util.ApiClient;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.model.LogBean;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class RegisterResultObserver implements Observer<ApiResponse<User>> {

    public final RegisterFragment fragment;

    public RegisterResultObserver(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponse<User> rsp) {
        int code = rsp.getCode();
        if (code == 200) {
            Context ctx = fragment.getContext();
            User data = rsp.getData();
            AppServices.getInstance().store.copy(data);
            AppConfig.getInstance().agreementPending = true;
            ApiClient.saveToken(fragment.getContext(), data.getAqsToken());
            fragment.startPerfectInfo(fragment.getActivity());
        } else {
            LogBean logBean = new LogBean();
            logBean.setType(51);
            logBean.setTitle("step_one");
            // The code becomes text by concatenation, so 500 becomes "500".
            logBean.setP1("" + rsp.getCode());
            logBean.setP2(rsp.getMessage());
            fragment.submitRegister(logBean);
            if(rsp.getMessage()!=null){
                ToastUtil.makeIconToast(fragment.getContext(), rsp.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }else{
                // These branches run only when the message is null. 4000303 clears all three
                // fields; 4000006 keeps the phone and clears the code and password; any other code
                // shows nothing.
                if (code == 4000303) {
                    ToastUtil.makeText(fragment.getContext(), "手机号码已注册", Toast.LENGTH_SHORT).show();
                    fragment.phoneEdit.setText("");
                    fragment.passwordEdit.setText("");
                    fragment.codeEdit.setText("");
                } else if (code == 4000006) {
                    ToastUtil.makeText(fragment.getContext(), "验证码错误", Toast.LENGTH_SHORT).show();
                    fragment.passwordEdit.setText("");
                    fragment.codeEdit.setText("");
                }
            }
        }
    }

}
