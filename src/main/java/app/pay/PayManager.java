/*
 * Registers itself on RxBus at construction so that WeChat results posted under EVENT_WXPAY_RESULT
 * reach handleWxpayResult; release unregisters it and drops the activity and callback. Alipay
 * reports once its payV2 call returns on a worker thread. WeChat only sends the request, and its
 * outcome arrives later through the bus. Both paths post a PayCallbackTask to the main-thread
 * handler, with a PayResult tagged by pay type only on success.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.model.PayResult;
import app.pay.model.PayParams;

/**
 * Hands an order the server has signed to the pay SDK and reports the outcome to resultSender on the
 * main thread: pay type 1 is Alipay with the sign content, 2 WeChat Pay with the prepay parameters.
 * The caller reports recordNo to the server itself.
 */
public class PayManager {
    public Activity activity;
    public PayCallback resultSender;
    public Handler handler = new Handler(Looper.getMainLooper());

    public PayManager(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.resultSender = callback;
        RxBus.get().register(this);
    }

    /**
     * data is cast according to the type: a String for 1 and PayParams for 2. Any other type does
     * nothing and never calls back.
     */
    public void startSign(int payType, Object data) {
        if (payType == 1) {
            final String orderInfo = (String) data;
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread instead of the
            // main thread.
            new Thread(() -> {
                String status = null;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    // A thrown exception or a missing map leaves status null, which counts as
                    // failure with the generic payment-failed text.
                    status = result == null ? null : result.get("resultStatus");
                } catch (Exception ignored) {
                }
                // 9000 paid, 8000 and 6002 still being processed: the server's check decides.
                boolean success = "9000".equals(status) || "8000".equals(status) || "6002".equals(status);
                // Example: status 6001 gives success false, a null result and the user-cancelled
                // text; 6004 gives the network-error text.
                String msg = success ? "正在处理中" : "6001".equals(status) ? "用户中途取消支付"
                        : "6004".equals(status) ? "网络连接出错" : "支付失败";
                handler.post(new PayCallbackTask(this, success ? new PayResult(1) : null, msg, success));
            }).start();
        } else if (payType == 2) {
            PayParams info = (PayParams) data;
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
            // Without the WeChat app, the failure is reported at once and no request is sent.
            if (!api.isWXAppInstalled()) {
                handler.post(new PayCallbackTask(this, null, "未安装微信", false));
                return;
            }
            PayReq req = new PayReq();
            // An empty appid from the server falls back to the id the API was registered with.
            req.appId = TextUtils.isEmpty(info.appid) ? "YOUR_WX_APP_ID" : info.appid;
            req.partnerId = info.partnerId;
            req.prepayId = info.prepayId;
            req.nonceStr = info.nonceStr;
            req.timeStamp = info.timestamp;
            req.packageValue = info.packageValue;
            req.sign = info.sign;
            api.sendReq(req);
        }
    }

    public void dispatch(int payType, Object data) {
        startSign(payType, data);
    }

    @Subscribe(tags = {@Tag("EVENT_WXPAY_RESULT")})
    public void handleWxpayResult(PayResp resp) {
        boolean success = resp.errCode == 0;
        // errCode 0 counts as success; -2 gets the user-cancelled text, and any other code gets
        // the generic failure text.
        String msg = success ? "正在处理中" : resp.errCode == -2 ? "用户中途取消支付" : "支付失败";
        handler.post(new PayCallbackTask(this, success ? new PayResult(2) : null, msg, success));
    }

    public void release() {
        RxBus.get().unregister(this);
        resultSender = null;
        activity = null;
    }

    public void destroy() {
        release();
    }
}
