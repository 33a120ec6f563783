/*
 * Handles the wallet's gold-pricing reply. On 200 it opens a WalletPricingDialog holding the
 * GoldPricingInfo. The dialog's listener is a WalletPriceCallback that carries this observer and
 * the reply, which is how PricingSelectCallback later reaches the wallet activity through the
 * observer. Token expiry and other codes are handled as in the sibling observers.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.ToastUtils;
import app.model.GoldPricingInfo;
import app.net.adapter.ApiResponse;
import app.ui.dialog.WalletPricingDialog;
import androidx.lifecycle.Observer;

public class WalletObserver implements Observer {
    public final WalletActivity activity;

    public WalletObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<GoldPricingInfo> resp = (ApiResponse<GoldPricingInfo>) o;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // Each 200 reply builds a new dialog, so two replies show two dialogs.
                WalletPricingDialog dialog = new WalletPricingDialog(this.activity);
                dialog.wallet = resp.getData();
                // The data and listener are set before show, so the dialog has both when it
                // appears.
                dialog.listener = new WalletPriceCallback(this, resp);
                dialog.show();
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
