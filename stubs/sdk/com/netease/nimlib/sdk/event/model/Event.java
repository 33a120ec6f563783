package com.netease.nimlib.sdk.event.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import java.io.Serializable;

public class Event implements Serializable {

    private final int eventType;
    private final String publisherAccount;
    private final long publishTime;

    public Event(int eventType, String publisherAccount, long publishTime) {
        this.eventType = eventType;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
