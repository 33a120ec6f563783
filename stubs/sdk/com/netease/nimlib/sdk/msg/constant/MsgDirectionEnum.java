package com.netease.nimlib.sdk.msg.constant;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public enum MsgDirectionEnum {
    Out,
    In
}
