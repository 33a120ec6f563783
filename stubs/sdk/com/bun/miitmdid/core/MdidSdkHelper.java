// Stand-in for the OAID (MSA) SDK's MdidSdkHelper: this device does not support OAID, and says so to the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return 1008612; // INIT_ERROR_DEVICE_NOSUPPORT
    }
}
