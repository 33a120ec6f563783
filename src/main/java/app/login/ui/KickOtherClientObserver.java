/*
 * Handles an online-clients event. Each reported client is logged as JSON at error level, and the
 * message manager is asked to kick it off.
 */
package app.login.ui;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.milavia.coverface.login.ui.LoginActivity;

import java.util.List;

import common.util.ApiClient;
import app.chat.im.NimMessageManager;
import app.chat.util.Logger;

public class KickOtherClientObserver implements Observer<List<OnlineClient>> {

    public KickOtherClientObserver(LoginActivity activity) {
    }

    @Override
    public void onEvent(List<OnlineClient> onlineClients) {
        // A null or empty list does nothing.
        if (onlineClients != null && onlineClients.size() > 0) {
            for (OnlineClient onlineClient : onlineClients) {
                Logger.logError(KickOtherClientObserver.class.getSimpleName(), "onEvent-kickOtherClient=" + ApiClient.toJson(onlineClient));
                NimMessageManager.getInstance().kickOtherClient(onlineClient);
            }
        }
    }
}
