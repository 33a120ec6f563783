/*
 * Receives the payment outcome started by LookApplyConfirmAction and forwards it to that action's
 * listener.
 */
package app.appraise.dialog;

import app.model.PayResult;
import app.pay.PayCallback;
import app.social.request.SocialAccountBean;
import app.social.request.SocialAccountListener;
import com.alibaba.fastjson.JSON;

public class LookApplyCallback implements PayCallback {

    public final LookApplyConfirmAction action;

    public LookApplyCallback(LookApplyConfirmAction action) {
        this.action = action;
    }

    @Override
    public void onPayResult(PayResult data, String msg, boolean payStatus) {
        if (payStatus) {
            // On success, the payment's extInfo JSON is parsed into a social account and reported
            // with type 2; if the listener is null, the result is simply dropped.
            SocialAccountBean socialAccount = JSON.parseObject(data.extInfo, SocialAccountBean.class);
            SocialAccountListener callback = action.callback;
            if (callback != null) {
                callback.onAccountResult(2, socialAccount);
            }
        } else {
            // On failure, the payment message is passed on as the error text.
            SocialAccountListener callback = action.callback;
            if (callback != null) {
                callback.onAccountError(msg);
            }
        }
    }
}
