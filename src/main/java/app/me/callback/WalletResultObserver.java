/*
 * Applies the wallet info response to WalletActivity. The loading dialog is closed, the payload is
 * cast to WithdrawalInfo for showWalletInfo, 4000302 goes to onTokenInvalid, and any other code
 * toasts the message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.ToastUtils;
import app.model.WithdrawalInfo;
import app.net.adapter.ApiResponse;

public class WalletResultObserver implements Observer<ApiResponse> {

    public final WalletActivity activity;

    public WalletResultObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // The dialog is dismissed on every outcome before the code is examined.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.getCode() == 200) {
            activity.showWalletInfo((WithdrawalInfo) response.data);
        } else if (response.getCode() == 4000302) {
            activity.onTokenInvalid();
        } else {
            ToastUtils.showToast(response.message);
        }
    }
}
