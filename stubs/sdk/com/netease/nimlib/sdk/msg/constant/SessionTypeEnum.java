package com.netease.nimlib.sdk.msg.constant;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
