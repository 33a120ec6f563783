package com.netease.nimlib.sdk.msg.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public class LocalAntiSpamResult {

    private final int operator;

    public LocalAntiSpamResult(int operator) {
        this.operator = operator;
    }

    /** 0: no rule matched. */
    public int getOperator() {
        return operator;
    }
}
