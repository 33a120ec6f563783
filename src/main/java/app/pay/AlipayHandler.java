/*
 * Runs on the given looper and reacts only to what == 1. It reads "success" (default false) and
 * "msg" (default empty) from the message bundle and forwards both to
 * PayFragment.handleCheckResult.
 */
package app.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AlipayHandler extends Handler {

    public final PayFragment host;

    public AlipayHandler(PayFragment host, Looper looper) {
        super(looper);
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Bundle data = msg.getData();
            boolean success = data.getBoolean("success", false);
            String paymsg = data.getString("msg", "");
            String message = "handleMessage alipay isSuccess:"
                    + success + ",paymsg:" + paymsg;
            PayFragment.handleCheckResult(host, success, paymsg);
        }
    }

}
