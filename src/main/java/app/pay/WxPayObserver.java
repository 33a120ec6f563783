package app.pay;

import android.text.TextUtils;

import app.net.adapter.ApiResponse;
import app.pay.wx.WxPrepayResult;

import b.p.v;

public class WxPayObserver implements v {

    public final PayFragment host;

    public WxPayObserver(PayFragment host) {
        this.host = host;
    }

    @Override
    public void a(Object o) {
        ApiResponse<WxPrepayResult> response = (ApiResponse<WxPrepayResult>) o;
        // Runs first, for every response, whatever its outcome.
        PayFragment.resubmitOrderOnFailure(host);
        // A non-200 code, missing data or an empty recordNo all fail with the server's message.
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
            // recordNo is stored on the order before WeChat pay launches with the prepay data.
            PayFragment.getOrder(host).setRecordNo(response.getData().recordNo);
            PayFragment.launchWxPayFor(host, response.getData());
        }
    }

}
