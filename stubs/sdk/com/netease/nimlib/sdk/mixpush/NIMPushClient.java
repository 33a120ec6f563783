package com.netease.nimlib.sdk.mixpush;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public class NIMPushClient {

    public static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
