/*
 * Handles the reply to an Alipay-binding request for WalletActivity. It first dismisses the
 * activity's loading dialog. On code 200 it shows the bound account as "account(name)" in the
 * Alipay text and copies both values into the activity's wallet info when that is loaded, then
 * toasts success. Code 4000302 opens the activity's confirm dialog, and any other code toasts the
 * server's message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class AliPayBindObserver implements Observer {
    public final WalletActivity activity;
    public final String account;
    public final String name;

    /**
     * The account and name are the values the request was sent with. The response body is never
     * read for them.
     */
    public AliPayBindObserver(WalletActivity walletActivity, String str, String str2) {
        this.activity = walletActivity;
        this.account = str;
        this.name = str2;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else {
            this.activity.aliPayAccountText.setText(this.account + "(" + this.name + ")");
            if (this.activity.walletInfo != null) {
                this.activity.walletInfo.aliPayAccount = this.account;
                this.activity.walletInfo.aliPayName = this.name;
            }
            ToastUtils.showToastResource(R.string.bind_alipay_account_success);
        }
    }
}
