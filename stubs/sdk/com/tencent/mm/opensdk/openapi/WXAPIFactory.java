// Stand-in for the WeChat OpenSDK's WXAPIFactory: WeChat is not installed on this machine, so sign-in and
// pay go no further. A test may say it is installed; a request then goes nowhere, and only an answer the
// test itself posts (RxBus "LOGIN_AUTH_WEIXIN" / "EVENT_WXPAY_RESULT") comes back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static boolean installed;

    /** Test hook: whether WeChat counts as installed. */
    public static void setWXAppInstalled(boolean wxAppInstalled) {
        installed = wxAppInstalled;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) { return installed; }
            public boolean isWXAppInstalled() { return installed; }
            public boolean isWXAppSupportAPI() { return installed; }
            public boolean sendReq(BaseReq req) { return installed; }
        };
    }
}
