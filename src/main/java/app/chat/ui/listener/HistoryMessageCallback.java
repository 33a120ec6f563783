/*
 * Receives a batch of stored chat messages from the IM SDK's history query and logs it as JSON. It
 * then hands the batch to the activity in oldest-first order. Failed queries and null lists are
 * dropped without telling the user.
 */
package app.chat.ui.listener;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import java.util.Collections;
import java.util.List;

import common.util.ApiClient;
import app.chat.util.Logger;

public class HistoryMessageCallback extends RequestCallbackWrapper<List<IMMessage>> {

    public final MessageUserActivity activity;

    public HistoryMessageCallback(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        Logger.logDebug(MessageUserActivity.getLogTag(activity), "getHistoryMessage-onResult-messages = " + ApiClient.toJson(messages));
        // A non-success code and a null list both end here, so dispatchHistoryMessages only
        // receives real results.
        if (code != ResponseCode.RES_SUCCESS || messages == null) {
            return;
        }
        // History arrives newest first
        Collections.reverse(messages);
        // After the in-place reverse, a batch [m3, m2, m1] arrives here as [m1, m2, m3], oldest
        // first.
        MessageUserActivity.dispatchHistoryMessages(activity, messages);
    }
}
