/*
 * Holds the WalletObserver and the reply that opened the pricing dialog. Later callbacks such as
 * PricingSelectCallback reach WalletActivity through observer.activity.
 */
package app.me.callback;

import app.net.adapter.ApiResponse;
import app.ui.dialog.WalletPricingDialog;

public class WalletPriceCallback implements WalletPricingDialog.PricingListener {
    public final WalletObserver observer;
    public final ApiResponse response;

    public WalletPriceCallback(WalletObserver observer, ApiResponse response) {
        this.observer = observer;
        this.response = response;
    }
}
