/*
 * IM status observer for the chat screen. When a message's state changes, it finds the row with
 * the same UUID, swaps in the updated message object and refreshes only that row. A message that
 * is not in the list is ignored.
 */
package app.chat.ui.listener;

import common.util.ApiClient;
import app.chat.util.Logger;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class MessageStatusObserver implements Observer<IMMessage> {

    public final MessageUserActivity activity;

    public MessageStatusObserver(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(IMMessage message) {
        if (message == null) {
            return;
        }
        Logger.logDebug(MessageUserActivity.getLogTag(activity), "onEvent()......messageStatusObserver-message = " + ApiClient.toJson(message));
        int index = MessageUserActivity.findMessagePosition(activity, message.getUuid());
        // Any index outside 0 to itemCount-1 is skipped, so set never receives an out-of-range
        // index.
        if (index >= 0 && index < MessageUserActivity.getMessageAdapter(activity).getItemCount()) {
            MessageUserActivity.getMessageAdapter(activity).items.set(index, message);
            MessageUserActivity.getMessageAdapter(activity).notifyItemChanged(index);
        }
    }
}
