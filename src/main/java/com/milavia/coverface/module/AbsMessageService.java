package com.milavia.coverface.module;

import android.app.IntentService;

import com.alibaba.fastjson.JSON;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.model.im.MessageType;

import java.util.Map;

/**
 * Base of the IM message services: reads the app's type record (remote extension
 * "NIM_EXTENSION_KEY") of each message and hands it on as a system or a common message.
 */
public abstract class AbsMessageService extends IntentService {

    public AbsMessageService(String name) {
        super(name);
    }

    public void handleMessage(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        Object text = extension == null ? null : extension.get("NIM_EXTENSION_KEY");
        if (!(text instanceof String)) {
            return;
        }
        MessageType type = JSON.parseObject((String) text, MessageType.class);
        if (message.getMsgType() == MsgTypeEnum.notification) {
            dispatchSystemMessage(message, type, (String) text);
        } else {
            dispatchCommonMessage(message, type, (String) text);
        }
    }

    public abstract void dispatchCommonMessage(IMMessage message, MessageType type, String text);

    public abstract void dispatchSystemMessage(IMMessage message, MessageType type, String text);
}
