/*
 * Handles the wallet's sign-record reply. On 200 it stores the record number as the activity's
 * orderNo and, if the reply carries sign content, starts presenter signing in mode 1 with that
 * string. Token expiry goes to handleTokenExpired, and other codes show the server message.
 */
package app.me.callback;

import android.text.TextUtils;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.ToastUtils;
import app.model.SignRecord;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class WalletRecordObserver implements Observer {
    public final WalletActivity activity;

    public WalletRecordObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<SignRecord> resp = (ApiResponse<SignRecord>) o;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // A 200 with null data only closes the dialog; orderNo keeps its earlier value.
                if (resp.getData() != null) {
                    // orderNo is set before the content check, so it is kept even when signing is
                    // skipped.
                    this.activity.orderNo = resp.getData().recordNo;
                    // Null or empty sign content skips signing without a toast.
                    if (!TextUtils.isEmpty(resp.getData().signContent)) {
                        this.activity.presenter
                                .startSign(1, resp.getData().signContent);
                    }
                }
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
