package app.chat.im;

import app.chat.core.EventNotifier;
import app.chat.util.Logger;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Logs the IM login status the SDK reports; when the account is signed in elsewhere it tells the
 * open session screen (EventNotifier 10), which logs out and returns to login with the notice.
 */
public class OnlineStatusObserver implements Observer<StatusCode> {

    @Override
    public void onEvent(StatusCode status) {
        Logger.logInfo("NimMessage", "Online status: " + status);
        if (status == StatusCode.KICKOUT) {
            EventNotifier.getInstance().post(10);
        }
    }
}
