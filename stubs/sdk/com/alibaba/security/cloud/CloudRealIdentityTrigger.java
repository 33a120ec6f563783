// Stand-in for Alibaba's real-identity SDK entry (CloudRealIdentityTrigger): a verification service that
// reports the check not passed (AUDIT_FAIL) unless a test sets the next outcome.
package com.alibaba.security.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.biometrics.theme.ALBiometricsConfig;
import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

public class CloudRealIdentityTrigger {
    private static ALRealIdentityResult nextResult;

    /** Test hook: the outcome of the next check (one use). */
    public static void setNextResult(ALRealIdentityResult result) {
        nextResult = result;
    }

    public static void initialize(Context context, boolean isDebug, ALBiometricsConfig config) {
    }

    public static void start(Context context, String verifyToken, final ALRealIdentityCallback callback) {
        final ALRealIdentityResult result = nextResult == null ? ALRealIdentityResult.AUDIT_FAIL : nextResult;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAuditResult(result, ""));
    }
}
