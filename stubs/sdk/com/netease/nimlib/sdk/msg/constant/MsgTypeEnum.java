package com.netease.nimlib.sdk.msg.constant;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

/** The app switches on ordinal(): the declaration order is the SDK's (text 1 … location 5, custom 11). */
public enum MsgTypeEnum {
    undef,
    text,
    image,
    audio,
    video,
    location,
    file,
    avchat,
    notification,
    tip,
    robot,
    custom
}
