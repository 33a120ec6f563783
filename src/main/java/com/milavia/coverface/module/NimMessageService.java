/*
 * Receives batches of IM messages as an SDK Observer. It re-sends each message to this same
 * service as an Intent under EXTRA_ROOM_MESSAGE. onHandleIntent then unpacks the message and
 * passes it to the inherited handleMessage. The two dispatch overrides receive a message with its
 * MessageType and text; they log and switch on type.subtype, but no case takes any action. The
 * lifecycle overrides only add log lines.
 */
package com.milavia.coverface.module;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.MainApplication;
import com.milavia.coverface.model.im.MessageType;
import app.chat.util.Logger;

import java.io.Serializable;
import java.util.List;

public class NimMessageService extends AbsMessageService implements Observer<List<IMMessage>> {

    public NimMessageService() {
        super(NimMessageService.class.getSimpleName());
    }

    @Override
    public void dispatchCommonMessage(IMMessage message, MessageType type, String text) {
        Logger.logDebug(NimMessageService.class.getSimpleName(), "dispatchCommonMessage-text = " + text);
        switch (type.subtype) {
        }
    }

    @Override
    public void dispatchSystemMessage(IMMessage message, MessageType type, String text) {
        Logger.logDebug(NimMessageService.class.getSimpleName(), "dispatchSystemMessage-text = " + text);
        // Subtypes 8, 22, 32, 35 and 43 only break, so every subtype, listed or not, ends with
        // nothing done after the log line.
        switch (type.subtype) {
            case 8:
            case 22:
            case 32:
            case 35:
            case 43:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logInfo("NimServiceMessage", "onCreate");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A missing extra comes back as null and fails the instanceof check, so such intents are
        // ignored, as is any extra that is not an IMMessage.
        Serializable serializableExtra = intent.getSerializableExtra("EXTRA_ROOM_MESSAGE");
        if (serializableExtra instanceof IMMessage) {
            Logger.logInfo("NimServiceMessage", "IMMessage: " + JSON.toJSONString(serializableExtra));
            handleMessage((IMMessage) serializableExtra);
        }
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        // A null batch is dropped. Otherwise each message is forwarded on its own, which starts
        // one service Intent per message.
        if (messages == null) return;

        for (IMMessage msg : messages) {
            forwardMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo("NimServiceMessage", "onDestroy");
    }

    public void forwardMessage(IMMessage message) {
        // Uses the application context so that forwarding works from the observer callback without
        // an activity. onHandleIntent reads the message back with getSerializableExtra under the
        // same key.
        Intent intent = new Intent(MainApplication.appContext, NimMessageService.class);
        intent.putExtra("EXTRA_ROOM_MESSAGE", message);
        MainApplication.appContext.startService(intent);
    }

}
