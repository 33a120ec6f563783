/*
 * Handles clicks on third-party push notifications by opening WelcomActivity with the push payload
 * as an extra under PAYLOAD_KEY.
 */
package app.chat.im;

import android.content.Context;
import android.content.Intent;

import app.chat.util.Logger;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.milavia.coverface.login.ui.WelcomActivity;

import java.io.Serializable;
import java.util.Map;

public class MixPushClickHandler implements MixPushMessageHandler {

    public String tag = "DemoMixPushMessageHandler";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Logger.logError(tag, "onNotificationClicked-rev pushMessage payload = " + payload);
        // A null payload starts nothing and returns false; true is returned only after the
        // activity is started.
        if (payload != null) {
            Intent intent = new Intent(context, WelcomActivity.class);
            intent.putExtra("PAYLOAD_KEY", (Serializable) payload);
            // CLEAR_TOP with SINGLE_TOP reuses a running WelcomActivity and clears the activities
            // above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is required because the given context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return true;
    }
}
