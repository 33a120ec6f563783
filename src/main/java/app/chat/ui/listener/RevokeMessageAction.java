/*
 * Menu handler for one chat message at a given list position. Delete removes the message from
 * local history and from the list at once. Revoke first stores the message text in its remote
 * extension under "content", then asks the IM service to recall it, and RevokeCallback handles the
 * outcome. The message, position and activity held here are what RevokeCallback reads.
 */
package app.chat.ui.listener;

import app.chat.im.NimMessageManager;
import app.ui.dialog.MessageMenuDialog;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import java.util.HashMap;

public class RevokeMessageAction implements MessageMenuDialog.MenuListener {

    public final IMMessage message;
    public final int position;
    public final MessageUserActivity activity;

    public RevokeMessageAction(MessageUserActivity activity, IMMessage message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onDelete() {
        NimMessageManager.getInstance().deleteChattingHistory(message);
        MessageUserActivity.getMessageAdapter(activity).removeItem(position);
        MessageUserActivity.getMessageAdapter(activity).notifyItemRemoved(position);
    }

    @Override
    public void onRevoke() {
        RevokeCallback callback = new RevokeCallback(this);
        HashMap<String, Object> extension = new HashMap<>();
        extension.put("content", message.getContent());
        // setRemoteExtension gives the message this one-entry map before the revoke request is
        // sent.
        message.setRemoteExtension(extension);
        NIMClient.getService(MsgService.class).revokeMessage(message).setCallback(callback);
    }
}
