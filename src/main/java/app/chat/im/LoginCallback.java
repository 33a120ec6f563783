/*
 * Handles the result of an IM login. On success it posts event 3 through EventNotifier and pushes
 * the stored user's nickname, avatar and gender to NimMessageManager.
 */
package app.chat.im;

import app.chat.util.Logger;
import app.model.User;
import app.chat.core.EventNotifier;
import app.chat.session.AppServices;

import com.netease.nimlib.sdk.RequestCallback;

public class LoginCallback implements RequestCallback {

    @Override
    public void onSuccess(Object o) {
        Logger.logInfo("NimMessage", "Nim Login Success...");

        EventNotifier.getInstance().post(Integer.valueOf(3));
        User user = AppServices.getInstance().store;
        // With no stored user, the profile is not updated.
        if (user != null) {
            NimMessageManager.getInstance().updateName(user.getNickName());
            NimMessageManager.getInstance().updateAvatar(user.getThumHeadImg());
            NimMessageManager.getInstance().updateGender(user.getGender());
        }

    }

    @Override
    public void onFailed(int code) {
        // Only code 408 schedules another login; other codes and exceptions are only logged.
        if (code == 408) {
            NimMessageManager.getInstance().scheduleRetryLogin();
        }
        Logger.logInfo("NimMessage", "Nim Login Failed ..." + code);
    }

    @Override
    public void onException(Throwable throwable) {
        Logger.logInfo("NimMessage", "Nim Login Exception..." + throwable);
    }
}
