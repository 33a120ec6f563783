/*
 * Builds the custom payload attached to a message's push notification from the session type value,
 * the push content and a session ID.
 */
package app.chat.im;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class PushPayloadBuilder implements PushPayloadProvider {

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionType", message.getSessionType().getValue());
        payload.put("content", message.getPushContent());
        // Team messages use the team session ID and P2P messages the sender account; other session
        // types get no sessionID key.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            payload.put("sessionID", message.getSessionId());
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            payload.put("sessionID", message.getFromAccount());
        }
        return payload;
    }

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }
}
