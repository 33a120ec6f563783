package com.netease.nimlib.sdk.uinfo.constant;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public enum GenderEnum {
    UNKNOWN,
    MALE,
    FEMALE
}
