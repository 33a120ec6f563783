/*
 * Handles the SMS send response for BindPhoneFragment. Success starts the countdown, moves focus
 * to the code field and keeps the SMS token for submission. Failure re-enables the send button and
 * shows the server message.
 */
package app.login.ui;

import app.login.model.SmsVerifyRsp;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class SmsSendObserver implements androidx.lifecycle.Observer {
    public final BindPhoneFragment owner;

    public SmsSendObserver(BindPhoneFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onChanged(Object _responseUnused) {
        ApiResponse<SmsVerifyRsp> response = (ApiResponse<SmsVerifyRsp>)_responseUnused;
        if(response.getCode() == 200){
            // The send button stays disabled from here until the countdown posts 0.
            BindPhoneFragment.getCountdownTimer(owner).start();
            BindPhoneFragment.getCodeInput(owner).requestFocus();
            BindPhoneFragment.setSmsToken(owner, response.getData().getSmsToken());
            ToastUtil.makeIconToast(owner.getContext(), "验证码已发送"
                    , ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        }
        else{

            BindPhoneFragment.getSendCodeButton(owner).setClickable( true);
            ToastUtil.makeIconToast(owner.getContext(), response.getMessage()
                    , ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
