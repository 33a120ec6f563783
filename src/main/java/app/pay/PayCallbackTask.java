package app.pay;

import app.model.PayResult;
import app.pay.result.PayResultSender;

public class PayCallbackTask implements Runnable {

    public final PayOwner owner;
    public final boolean success;
    public final PayResult result;
    public final String message;

    public PayCallbackTask(PayOwner owner, PayResult result, String message, boolean success) {
        this.owner = owner;
        this.success = success;
        this.result = result;
        this.message = message;
    }

    /**
     * resultSender is read when the task runs, not when it is built. If it has been cleared by
     * then, the result is dropped.
     */
    @Override
    public void run() {
        PayResultSender sender = owner.resultSender;
        if (sender != null) {
            sender.sendResult(result, message, success);
        }
    }
}
