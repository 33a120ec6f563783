/*
 * Result handler for a revoke request built by RevokeMessageAction, from which it reads the
 * message, the list position and the activity. On success it deletes the message from local
 * history, and if a user is signed in it saves a local tip message with that user's IM account. It
 * then removes the row. A failure only shows a toast.
 */
package app.chat.ui.listener;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.User;
import app.chat.im.NimMessageManager;

import com.netease.nimlib.sdk.RequestCallback;
import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class RevokeCallback implements RequestCallback<Void> {

    public final RevokeMessageAction action;

    public RevokeCallback(RevokeMessageAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(Void param) {
        NimMessageManager.getInstance().deleteChattingHistory(action.message);

        User account = AppServices.getInstance().user;
        if (account != null) {
            NimMessageManager.getInstance().saveTipMessageLocal(action.message, account.getNimAccid());
        }
        // The row is removed even when no user is signed in; only the tip message depends on the
        // account.
        MessageUserActivity.getMessageAdapter(action.activity).removeItem(action.position);
        MessageUserActivity.getMessageAdapter(action.activity).notifyItemRemoved(action.position);
    }

    @Override
    public void onFailed(int code) {
        // Code 508 shows the localized time-limit text. Any other code, and any exception, shows a
        // raw message that includes the code or the exception text.
        if (code == 508) {
            ToastUtils.showMessage(R.string.time_limit);
        } else {
            ToastUtils.showText((CharSequence) ("revoke msg failed, code = " + code));
        }
    }

    @Override
    public void onException(Throwable exception) {
        ToastUtils.showText((CharSequence) ("revoke msg failed, exception = " + exception));
    }
}
