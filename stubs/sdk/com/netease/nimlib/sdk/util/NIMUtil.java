package com.netease.nimlib.sdk.util;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import android.content.Context;

public class NIMUtil {

    /** The stand-in runs no separate push process. */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
