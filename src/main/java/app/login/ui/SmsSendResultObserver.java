/*
 * Handles the send-verification-code response. On code 200 it starts the resend countdown, keeps
 * the returned SMS token on the register fragment and focuses the code input. On any other code it
 * re-enables the send view and shows the server's message.
 */
package app.login.ui;

import app.login.model.SmsVerifyRsp;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class SmsSendResultObserver implements androidx.lifecycle.Observer {

    private final RegisterFragment owner;

    public SmsSendResultObserver(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<SmsVerifyRsp> response = (ApiResponse<SmsVerifyRsp>)o;
        if (response.getCode() == 200) {
            // The send view is not made clickable here; that happens only when the countdown
            // reaches 0.
            owner.countDownTimer.start();

            // Each successful send overwrites smsToken, so only the latest token is kept.
            owner.smsToken = response.getData().getSmsToken();

            owner.codeEdit.requestFocus();
            ToastUtil.makeToast(owner.getContext(), "验证码已发送", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else {
            owner.sendCodeView2.setClickable(true);
            ToastUtil.makeToast(owner.getContext(), response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

}
