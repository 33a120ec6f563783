// Stand-in for the WeChat OpenSDK's WXAPIFactory: WeChat is not installed on this machine, so sign-in and
// pay go no further. A test may say it is installed; a request then goes nowhere, and only an answer the
// test itself hands to the app's entry activities (wxapi.WXEntryActivity / WXPayEntryActivity) comes back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXAPIFactory {
    /** The extra in which WeChat's answer reaches an entry activity (what a test puts there as WeChat would). */
    public static final String RESP_EXTRA = "_wxapi_baseresp";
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
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Object resp = intent == null ? null : intent.getSerializableExtra(RESP_EXTRA);
                if (resp instanceof BaseResp) {
                    handler.onResp((BaseResp) resp);
                }
                return resp instanceof BaseResp;
            }
        };
    }
}
