/*
 * Handles the preWxPay response in the same three failure steps as SignObserver. On success it
 * stores recordNo on the order and launches WeChat pay with the full PayParams.
 */
package app.pay;

import android.text.TextUtils;

import app.net.adapter.ApiResponse;
import app.pay.model.PayParams;

import androidx.lifecycle.Observer;

public class WxPayObserver implements Observer {

    public final PayFragment host;

    public WxPayObserver(PayFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<PayParams> response = (ApiResponse<PayParams>) o;
        PayFragment.resubmitOrderOnFailure(host);
        if (response.getCode() != 200) {
            PayFragment.sendResultTo(host, null, response.getMessage(), false);
        }
        else if (response.getData() == null) {
            PayFragment.sendResultTo(host, null, response.getMessage(), false);
        }
        else if (TextUtils.isEmpty(response.getData().recordNo)) {
            PayFragment.sendResultTo(host, null, response.getMessage(), false);
        }
        else {
            PayFragment.getOrder(host).setRecordNo(response.getData().recordNo);
            PayFragment.launchWxPayFor(host, response.getData());
        }
    }

}
