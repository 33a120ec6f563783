// Stand-in for Alibaba's real-identity SDK internals: the request manager CloudAuthRequestTask reports to.
package com.alibaba.security.cloud.build;

import android.content.Context;

public class CloudAuthRequestManager {
    public static final String TAG = "RPSDK.CloudAuthRequest";
    public final Context context;

    public CloudAuthRequestManager(Context context) {
        this.context = context;
    }
}
