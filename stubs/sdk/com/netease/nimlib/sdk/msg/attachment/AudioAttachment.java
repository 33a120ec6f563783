package com.netease.nimlib.sdk.msg.attachment;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.util.Map;

public class AudioAttachment extends FileAttachment {

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void putExtras(Map<String, Object> json) {
        json.put("dur", duration);
    }
}
