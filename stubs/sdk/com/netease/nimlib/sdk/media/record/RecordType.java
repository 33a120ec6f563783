package com.netease.nimlib.sdk.media.record;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public enum RecordType {
    AMR,
    AAC
}
