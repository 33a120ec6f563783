/*
 * Handles the wallet's payment-method dialog. Position 1 asks the wallet activity for Alipay
 * parameters and position 2 for WeChat Pay parameters. Other positions and cancel do nothing.
 */
package app.me.callback;

import app.ui.dialog.PriceSelectDialog;
import com.milavia.coverface.main.me.ui.WalletActivity;

public class PricingSelectCallback implements PriceSelectDialog.PriceSelectListener {
    public final WalletPriceCallback callback;

    public PricingSelectCallback(WalletPriceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(int position) {
        // The activity is reached through WalletPriceCallback, then its WalletObserver, then that
        // observer's activity, so all three links must be non-null here.
        if (position == 1) {
            callback.observer.activity.requestAliPayParams();
            return;
        }

        if (position == 2) {
            callback.observer.activity.requestWxPayParams();
        }
    }

    @Override
    public void onCancel() {


    }
}
