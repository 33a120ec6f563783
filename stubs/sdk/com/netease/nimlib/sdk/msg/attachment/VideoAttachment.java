package com.netease.nimlib.sdk.msg.attachment;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.util.Map;

public class VideoAttachment extends FileAttachment {

    private long duration;
    private int width;
    private int height;

    public VideoAttachment(long duration, int width, int height) {
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public String getThumbUrl() {
        return url;
    }

    public String getThumbPathForSave() {
        return path;
    }

    @Override
    protected void putExtras(Map<String, Object> json) {
        json.put("dur", duration);
        json.put("w", width);
        json.put("h", height);
    }
}
