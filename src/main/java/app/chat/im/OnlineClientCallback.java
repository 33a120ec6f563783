/*
 * Callback for a request about another online client. When the request succeeds for a client of
 * type 1, it marks ImInitializer ready 2500 ms later through PostLoginRunnable.
 */
package app.chat.im;

import app.chat.util.MessageDispatcher;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.OnlineClient;

public class OnlineClientCallback implements RequestCallback<Void> {

    public final OnlineClient client;

    /**
     * The manager argument is not kept.
     */
    public OnlineClientCallback(NimMessageManager nimMessageManager, OnlineClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Void param) {
        if (client.getClientType() == 1) {
            MessageDispatcher.getInstance().postDelayed(new PostLoginRunnable(this), 2500);
        }
    }

    /**
     * Failures and exceptions leave the ready flag unchanged.
     */
    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
