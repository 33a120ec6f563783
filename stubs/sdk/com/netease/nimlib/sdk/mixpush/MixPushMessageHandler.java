package com.netease.nimlib.sdk.mixpush;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    boolean cleanMixPushNotifications(int pushType);
}
