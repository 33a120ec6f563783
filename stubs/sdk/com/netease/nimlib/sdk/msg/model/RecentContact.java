package com.netease.nimlib.sdk.msg.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * One conversation as the list shows it: its last message, unread count and tag (bit 1 = pinned).
 */
public class RecentContact implements Serializable {

    public final String contactId;
    public final SessionTypeEnum sessionType;
    public String recentMessageId;
    public MsgTypeEnum msgType;
    public MsgStatusEnum msgStatus;
    public String content;
    public MsgAttachment attachment;
    public long time;
    public int unreadCount;
    public long tag;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes the message as this conversation's last one. */
    public void update(IMMessage message) {
        recentMessageId = message.uuid;
        msgType = message.msgType;
        msgStatus = message.status;
        content = message.content;
        attachment = message.attachment;
        time = message.time;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
