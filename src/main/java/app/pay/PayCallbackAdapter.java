/*
 * Maps price-dialog callbacks onto PayFragment: confirm event 1 calls submitOrder, 2 calls
 * submitPayOrder, any other value does nothing. Cancel reports a failure with null result and
 * message.
 */
package app.pay;

import app.ui.dialog.PriceSelectDialog;

public class PayCallbackAdapter implements PriceSelectDialog.PriceSelectListener {

    public final PayFragment host;

    public PayCallbackAdapter(PayFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm(int event) {
        if (event == 1) {
            PayFragment.submitOrder(host);
        }
        else if (event == 2) {
            PayFragment.submitPayOrder(host);
        }
    }

    @Override
    public void onCancel() {
        PayFragment.sendResultTo(host, null, null, false);
    }

}
