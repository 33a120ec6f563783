package com.netease.nimlib.sdk.msg.attachment;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * A file sent with a message. Sending keeps the file where it is: its url is the local file's.
 */
public class FileAttachment implements MsgAttachment {

    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The SDK's JSON keys: path (not when sending), size, md5, url, name, plus each type's own. */
    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>();
        if (!send) {
            json.put("path", path);
        }
        json.put("size", size);
        json.put("md5", md5);
        json.put("url", url);
        json.put("name", displayName);
        putExtras(json);
        return new Gson().toJson(json);
    }

    protected void putExtras(Map<String, Object> json) {
    }
}
