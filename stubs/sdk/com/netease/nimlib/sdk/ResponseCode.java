package com.netease.nimlib.sdk;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EUIDPASS = 302;
    public static final int RES_EXCEPTION = 1000;
}
