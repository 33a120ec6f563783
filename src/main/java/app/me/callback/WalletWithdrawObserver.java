/*
 * Handles the withdrawal reply on WalletActivity. After the loading dialog is dismissed, code 200
 * reloads the amount with requestAmount(false) and shows a NoticeDialog tagged
 * CashWithdrawalSuccessDialog. On failure, 4000803 opens the bind-Alipay dialog and 4000804 starts
 * RealIdentityActivity.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.milavia.coverface.main.me.ui.WalletActivity;

import app.ui.dialog.NoticeDialog;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class WalletWithdrawObserver implements Observer {
    public final WalletActivity activity;

    public WalletWithdrawObserver(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000803) {
                this.activity.showBindAlipayDialog();
            } else if (i == 4000804) {
                RealIdentityActivity.start(this.activity);
            }
            // This check runs after those branches, so 4000803 and 4000804 also toast the server
            // message. Only 4000302 gets the confirm dialog instead of a toast.
            if (apiResponse.code == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else {
            this.activity.requestAmount(false);
            new NoticeDialog().show(this.activity.getSupportFragmentManager(), "CashWithdrawalSuccessDialog");
        }
    }
}
