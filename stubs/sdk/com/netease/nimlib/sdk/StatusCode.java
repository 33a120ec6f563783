package com.netease.nimlib.sdk;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public enum StatusCode {
    UNLOGIN,
    LOGINED,
    /** Signed out because the same account signed in on another client. */
    KICKOUT
}
