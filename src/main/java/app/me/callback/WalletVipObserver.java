/*
 * Handles the wallet's after-payment result. A 200 reply counts only when its success flag is set.
 * In that case it toasts and reloads the wallet amount in place, and the screen stays open. A
 * cleared flag shows a fixed failure toast. Token expiry and other codes are handled as in the
 * other observers.
 */
package app.me.callback;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.ToastUtils;
import app.model.PayResult;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class WalletVipObserver implements Observer {
    public final WalletActivity activity;

    public WalletVipObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<PayResult> resp = (ApiResponse<PayResult>) o;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // pay/after answers 200 for an order still unpaid too: only its success flag counts.
                if (resp.data == null || !resp.data.success) {
                    ToastUtils.showToast("支付失败");
                    break;
                }
                ToastUtils.showToast(R.string.vip_success);
                // pageIndex is reset to 1 before requestAmount(true) runs, so that request sees
                // the reset value rather than wherever paging had reached.
                this.activity.pageIndex = 1;
                this.activity.requestAmount(true);
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
