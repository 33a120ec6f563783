/*
 * Turns an incoming IM message into a ChatMessage and hands it to a subclass. dispatchMessage
 * reads the string stored under NIM_EXTENSION_KEY in the message's remote extension and passes it
 * to dispatchJson. dispatchJson gets a ChatMessage for that text from b_2.b, stamps the message
 * time, copies attachment JSON for some types and then calls the subclass's dispatchAttachment.
 */
package app.chat.im;

import app.chat.model.message.ChatMessage;
import app.chat.util.Logger;
import c.j.c.a.a.j.b_2;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class AbsMessageDispatcher {

    public String tag = "AbsNimMsgController";

    public void dispatchMessage(final IMMessage message) {
        // Any exception here is printed and the message is dropped, including a missing extension
        // map or key and errors thrown by dispatchJson or the subclass.
        try {
            String textStr = (String) message.getRemoteExtension().get("NIM_EXTENSION_KEY");
            Logger.logError(tag, "dispatchTypeMessage-textStr = "+textStr);
            dispatchJson(message, textStr);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dispatchJson(IMMessage message, String textStr) {
        ChatMessage chatMessage = b_2.b(textStr, ChatMessage.class);
        chatMessage.time = message.getTime();
        // msgType is reset to 0 for every message, whatever value the ChatMessage arrived with.
        chatMessage.msgType = 0;
        MsgTypeEnum typeEnum = message.getMsgType();
        Logger.logError(tag, "dispatchTypeMessage-msgType = "+typeEnum);
        // ordinals 2-5 carry an attachment whose JSON is stored on the message
        switch (typeEnum.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 5:
                String msgAttachment = message.getAttachment().toJson(false);
                chatMessage.msgAttachment = msgAttachment;
            // Ordinals 2 to 5 fall through to this case, so they reach dispatchAttachment with
            // msgAttachment set. Ordinal 1 arrives with msgAttachment unset, and any other ordinal
            // is never dispatched.
            case 1:
                dispatchAttachment(message, chatMessage, textStr);
                break;
        }
    }

    public abstract void dispatchAttachment(IMMessage message, ChatMessage chatMessage, String textStr);
}
