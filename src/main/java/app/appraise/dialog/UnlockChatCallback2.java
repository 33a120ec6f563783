/*
 * Turns the unlock-chat payment outcome into listener calls. A success whose extInfo parses
 * reports the social account with type 2. Any exception while parsing reports an error with no
 * message. A failed payment reports the payment message.
 */
package app.appraise.dialog;

import app.model.PayResult;
import app.pay.PayCallback;
import app.social.request.SocialAccountBean;
import app.social.request.SocialAccountListener;
import com.alibaba.fastjson.JSON;

/**
 * 解锁聊天回调
 */
public class UnlockChatCallback2 implements PayCallback {

    public final UnlockChatAction action;

    public UnlockChatCallback2(UnlockChatAction action) {
        this.action = action;
    }

    @Override
    public void onPayResult(PayResult data, String msg, boolean payStatus) {
        if (data != null) {
            new StringBuilder().append("doFeeUnlockChat :data:").append(data.extInfo).toString();
        }
        String msgLog = "doFeeUnlockChat msg:" + msg;
        String payLog = "doFeeUnlockChat isPaySuccess:" + payStatus;
        if (payStatus) {
            // With no listener, a successful payment is ignored and nothing is parsed.
            if (action.callback != null) {
                try {
                    // If data is null, this read throws, the catch below handles it, and the
                    // listener gets onAccountError(null).
                    String extInfo = data.extInfo;
                    SocialAccountBean addWxAccountInfo = JSON.parseObject(extInfo, SocialAccountBean.class);
                    if (action.callback != null) {
                        action.callback.onAccountResult(2, addWxAccountInfo);
                    }
                } catch (Exception e) {
                    // The error carries null rather than the payment message, so listeners must
                    // accept a null text.
                    if (action.callback != null) {
                        action.callback.onAccountError(null);
                    }
                }

            }
        } else {
            SocialAccountListener callback = action.callback;
            if (callback != null) {
                callback.onAccountError(msg);
            }
        }
    }
}
