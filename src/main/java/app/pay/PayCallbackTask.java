/*
 * Carries one payment outcome and, when run, hands it to the owner's resultSender.
 */
package app.pay;

import app.model.PayResult;

public class PayCallbackTask implements Runnable {

    public final PayManager owner;
    public final boolean success;
    public final PayResult result;
    public final String message;

    public PayCallbackTask(PayManager owner, PayResult result, String message, boolean success) {
        this.owner = owner;
        this.success = success;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        // The sender is read at run time, not at construction. If it has been cleared by then, the
        // outcome is dropped.
        PayCallback sender = owner.resultSender;
        if (sender != null) {
            sender.onPayResult(result, message, success);
        }
    }
}
