/*
 * Writes one log line per read receipt reported by the IM SDK.
 */
package app.chat.im;

import app.chat.util.Logger;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.List;

/**
 * Logs the read receipts the peers send back.
 */
public class ReceiptObserver implements Observer<List<MessageReceipt>> {

    @Override
    public void onEvent(List<MessageReceipt> receipts) {
        // Each line carries the receipt's session id and time.
        for (MessageReceipt receipt : receipts) {
            Logger.logInfo("NimMessage", "Receipt: " + receipt.getSessionId() + " " + receipt.getTime());
        }
    }
}
