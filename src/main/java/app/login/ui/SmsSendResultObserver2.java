/*
 * Handles the send-code response on the reset screen. On 200 it disables the send-code view,
 * starts the 60 second timer and keeps the returned smsToken for the submit step, then shows a
 * success toast. Otherwise it makes the view clickable again and shows the server message.
 */
package app.login.ui;

import androidx.lifecycle.Observer;

import app.login.model.SmsVerifyRsp;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class SmsSendResultObserver2 implements Observer<ApiResponse<SmsVerifyRsp>> {
    public final SendCodeClickListener owner;

    public SmsSendResultObserver2(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ApiResponse<SmsVerifyRsp> rsp) {
        if (rsp.getCode() == 200) {
            owner.owner.sendCodeView.setClickable(false);
            owner.owner.countDownTimer.start();
            owner.owner.smsToken = rsp.getData().getSmsToken();
            ToastUtil.makeIconToast(owner.owner.getContext(), "验证码已发送", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else {
            owner.owner.sendCodeView.setClickable(true);
            ToastUtil.makeIconToast(owner.owner.getContext(), rsp.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

}
