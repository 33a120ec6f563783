package com.netease.nimlib.sdk.msg.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.io.Serializable;

public class MessageReceipt implements Serializable {

    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
