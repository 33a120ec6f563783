package app.pay;

import app.model.PayResult;

/**
 * Receives the outcome of one payment: the result (null on failure), a message and the success flag.
 */
public interface PayCallback {
    void onPayResult(PayResult result, String message, boolean success);
}
