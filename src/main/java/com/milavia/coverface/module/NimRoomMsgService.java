/*
 * Observes batches of chat-room messages and forwards each one as an Intent under
 * EXTRA_ROOM_MESSAGE. forwardRoomMessage addresses that Intent to NimMessageService, so forwarded
 * room messages are handled by that service's onHandleIntent. This class's own onHandleIntent
 * unpacks the same extra and passes it to the inherited handleMessage. Neither dispatch override
 * takes action for any subtype.
 */
package com.milavia.coverface.module;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.MainApplication;
import com.milavia.coverface.model.im.MessageType;
import app.chat.util.Logger;

import java.io.Serializable;
import java.util.List;

public class NimRoomMsgService extends AbsMessageService implements Observer<List<ChatRoomMessage>> {


    public NimRoomMsgService() {
        super(NimRoomMsgService.class.getSimpleName());
    }

    @Override
    public void dispatchCommonMessage(IMMessage message, MessageType type, String text) {
        switch (type.subtype) {
        }
    }

    @Override
    public void dispatchSystemMessage(IMMessage message, MessageType type, String text) {
        switch (type.subtype) {
            case 5: // nothing to handle for this subtype
                break;
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra("EXTRA_ROOM_MESSAGE");
        if (serializableExtra instanceof IMMessage) {
            Logger.logInfo("NimServiceRoomMsg", "IMMessage: " + JSON.toJSONString(serializableExtra));
            handleMessage((IMMessage) serializableExtra);
        }
    }

    public void forwardRoomMessage(IMMessage message) {
        // The target class is NimMessageService, so a message sent from here reaches that
        // service's onHandleIntent, not the one above.
        Intent intent = new Intent(MainApplication.appContext, NimMessageService.class);
        intent.putExtra("EXTRA_ROOM_MESSAGE", message);
        MainApplication.appContext.startService(intent);
    }

    @Override
    public void onEvent(List<ChatRoomMessage> messages) {
        // A null batch is ignored. The loop variable is IMMessage, so each ChatRoomMessage is
        // passed on through that type.
        if (messages == null) return;

        for (IMMessage msg : messages) {
            forwardRoomMessage(msg);
        }
    }
}
