// Stand-in for the Alipay SDK's PayTask: billing that answers unpaid (the user cancelled, resultStatus
// "6001") unless a test sets the next outcome.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus of the next payV2 call (one use), e.g. "9000" paid. */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus == null ? "6001" : nextResultStatus);
        result.put("result", "");
        result.put("memo", "");
        nextResultStatus = null;
        return result;
    }
}
