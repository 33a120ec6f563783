/*
 * Handles the preAlipay response. After resubmitOrderOnError, a non-200 code, missing data or an
 * empty recordNo each report failure with the server's message. Otherwise the recordNo is stored
 * on the order and the Alipay task starts with signContent.
 */
package app.pay;

import android.text.TextUtils;

import app.model.SignRecord;
import app.net.adapter.ApiResponse;

import androidx.lifecycle.Observer;

public class SignObserver implements Observer {

    public final PayFragment host;

    public SignObserver(PayFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<SignRecord> response = (ApiResponse<SignRecord>) o;
        PayFragment.resubmitOrderOnError(host);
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
            // getOrder is used without a null check, so the host must hold an order whenever this
            // response arrives.
            PayFragment.getOrder(host).setRecordNo(response.getData().recordNo);
            PayFragment.startPayTaskFor(host, response.getData().signContent);
        }
    }

}
