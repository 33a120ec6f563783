package com.netease.nimlib.sdk.auth;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.io.Serializable;

public class OnlineClient implements Serializable {

    private int clientType;

    public int getClientType() {
        return clientType;
    }
}
