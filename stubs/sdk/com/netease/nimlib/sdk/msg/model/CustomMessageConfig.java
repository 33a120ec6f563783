package com.netease.nimlib.sdk.msg.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
