package com.netease.nimlib.sdk.msg.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * One message; built by MessageBuilder, kept by MsgService.
 */
public class IMMessage implements Serializable {

    public String uuid = UUID.randomUUID().toString();
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String fromAccount;
    public MsgTypeEnum msgType;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public long time = System.currentTimeMillis();
    public String content;
    public MsgAttachment attachment;
    public CustomMessageConfig config;
    public Map<String, Object> localExtension;
    public Map<String, Object> remoteExtension;
    public String pushContent;
    public Map<String, Object> pushPayload;
    public boolean clientAntiSpam;
    public boolean remoteRead;

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public void setClientAntiSpam(boolean clientAntiSpam) {
        this.clientAntiSpam = clientAntiSpam;
    }

    public boolean isRemoteRead() {
        return remoteRead;
    }
}
