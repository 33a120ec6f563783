/*
 * IM observer for newly received messages. It passes each non-null batch to the chat activity
 * through the same dispatch path that history uses.
 */
package app.chat.ui.listener;

import app.chat.util.Logger;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import java.util.List;

public class NewMessageObserver implements Observer<List<IMMessage>> {

    public final MessageUserActivity activity;

    public NewMessageObserver(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        Logger.logDebug(MessageUserActivity.getLogTag(activity), "onEvent()......newMessageObserver");
        if (messages == null) {
            return;
        }
        // Unlike the history callback, this path does not reverse the batch, so the messages keep
        // the order the SDK delivered.
        MessageUserActivity.dispatchHistoryMessages(activity, messages);
    }
}
