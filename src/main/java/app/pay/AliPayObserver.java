/*
 * Handles the payAfter sync response for a PayFragment. It always calls resubmitOrder first, then
 * reports exactly one outcome through sendResultTo.
 */
package app.pay;

import android.text.TextUtils;

import app.model.PayResult;
import app.net.adapter.ApiResponse;
import pay.checkout.sync.PaySyncResult;

import androidx.lifecycle.Observer;

public class AliPayObserver implements Observer {

    public final PayFragment host;
    /**
     * Copied into every PayResult built here, so the receiver knows which payment method produced
     * it.
     */
    public final int payType;

    public AliPayObserver(PayFragment host, int method) {
        this.host = host;
        this.payType = method;
    }

    @Override
    public void onChanged(Object o) {
        // Unchecked cast: the observed LiveData must deliver ApiResponse<PaySyncResult>, as
        // payAfter does, or this throws ClassCastException.
        ApiResponse<PaySyncResult> response = (ApiResponse<PaySyncResult>) o;
        PayFragment.resubmitOrder(host);
        // With code 200 and data, the server's own flag (result.success) decides the outcome.
        if (response.code == 200 && response.getData() != null) {
            PayResult result = new PayResult(payType);
            result.extInfo = response.getData().getExtInfo();
            result.success = response.getData().isSuccess();
            PayFragment.sendResultTo(host, result, result.success ? "支付成功" : "支付失败", result.success);
        }
        else if (TextUtils.isEmpty(response.getMessage())) {
            PayFragment.sendResultTo(host, null, "支付失败", false);
        }
        else {
            PayFragment.sendResultTo(host, null, response.getMessage(), false);
        }
    }

}
