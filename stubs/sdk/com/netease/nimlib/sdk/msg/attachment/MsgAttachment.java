package com.netease.nimlib.sdk.msg.attachment;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
