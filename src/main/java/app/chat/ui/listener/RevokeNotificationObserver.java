/*
 * Handles IM revoke notices on the chat screen. It drops notices that have no message or that
 * belong to another conversation. Otherwise it removes the revoked message's row if the row is in
 * the list. Unless the revoke type is a one-way delete in a peer or team chat, it also saves a
 * local tip message credited to the account that revoked the message.
 */
package app.chat.ui.listener;

import android.text.TextUtils;

import app.chat.im.NimMessageManager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class RevokeNotificationObserver implements Observer<RevokeMsgNotification> {

    public final MessageUserActivity activity;

    public RevokeNotificationObserver(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(RevokeMsgNotification revokeMsgNotification) {
        if (revokeMsgNotification == null || revokeMsgNotification.getMessage() == null) {
            return;
        }
        IMMessage message = revokeMsgNotification.getMessage();
        // Ignore revokes that belong to another conversation
        if (!TextUtils.isEmpty(MessageUserActivity.getNetId(activity)) && !MessageUserActivity.getNetId(activity).equals(message.getSessionId())) {
            return;
        }
        int index = MessageUserActivity.findMessagePosition(activity, revokeMsgNotification.getMessage().getUuid());

        // Any index outside 0 to itemCount-1 skips the removal, but the tip step below still runs.
        if (index >= 0 && index < MessageUserActivity.getMessageAdapter(activity).getItemCount()) {
            MessageUserActivity.getMessageAdapter(activity).removeItem(index);
            MessageUserActivity.getMessageAdapter(activity).notifyItemRemoved(index);
        }

        // One-way deletes have already had their row removed above, but they leave no tip message.
        if (revokeMsgNotification.getRevokeType() == RevokeType.P2P_ONE_WAY_DELETE_MSG ||
                revokeMsgNotification.getRevokeType() == RevokeType.TEAM_ONE_WAY_DELETE_MSG) {
            return;
        }

        NimMessageManager.getInstance().saveTipMessageLocal(revokeMsgNotification.getMessage(), revokeMsgNotification.getRevokeAccount());
    }
}
