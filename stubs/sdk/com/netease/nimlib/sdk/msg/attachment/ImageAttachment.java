package com.netease.nimlib.sdk.msg.attachment;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public class ImageAttachment extends FileAttachment {

    public String getThumbPath() {
        return path;
    }

    public String getThumbUrl() {
        return url;
    }
}
