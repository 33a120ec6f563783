/*
 * Contract for supplying the payload map and the content text for a message's push notification.
 */
package app.chat.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.annotation.NetData;

import java.util.Map;

@NetData
public interface PushPayloadProvider {

    Map<String, Object> getPushPayload(IMMessage msg);

    String getPushContent(IMMessage msg);
}
