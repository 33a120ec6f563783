package app.chat.im;

import app.chat.util.Logger;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Logs the IM login status the SDK reports.
 */
public class OnlineStatusObserver implements Observer<StatusCode> {

    @Override
    public void onEvent(StatusCode status) {
        Logger.logInfo("NimMessage", "Online status: " + status);
    }
}
