package com.netease.nimlib.sdk.event.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public class NimOnlineStateEvent {

    public static final int EVENT_TYPE = 1;

    public static boolean isOnlineStateEvent(Event event) {
        return event != null && event.getEventType() == EVENT_TYPE;
    }
}
