/*
 * Routes a push payload. A non-empty sessionID opens MessageUserActivity for that session.
 * Otherwise, a Bundle carrying action 9 and, when present, the numeric msgType is broadcast
 * through EventNotifier to its observers.
 */
package app.chat.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.util.Logger;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import java.util.Map;

public class PushMessageHandler {

    public Context context;
    public String tag = "PushUtil";

    public PushMessageHandler(Context context) {
        this.context = context;
    }

    public void handlePayload(Map<String, String> payload) {
        if (payload == null) {
            Logger.logError(tag, "handlePushMessage-payload == null");
            return;
        }
        String subMsgType = payload.get("subMsgType");
        String sessionId = payload.get("sessionID");

        if (!TextUtils.isEmpty(sessionId)) {
            // With no context, the session payload is dropped without a log entry.
            if (context != null) {
                MessageUserActivity.start(context, sessionId);
            }
        } else {
            String msgType1 = payload.get("msgType");

            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_ACTION_KEY", 9);
            if (!TextUtils.isEmpty(msgType1)) {
                // A msgType that is not a plain integer makes parseInt throw
                // NumberFormatException, and nothing is posted.
                bundle.putInt("INTENT_DATA_KEY", Integer.parseInt(msgType1));
            }
            EventNotifier.getInstance().post(bundle);
        }
    }

}
