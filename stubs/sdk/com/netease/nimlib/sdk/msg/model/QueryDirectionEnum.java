package com.netease.nimlib.sdk.msg.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
