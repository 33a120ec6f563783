/*
 * Handles the wallet's WeChat Pay parameters reply. It logs the serialized data, closes the
 * dialog, and on 200 stores the record number as orderNo, then passes the whole PayParams to
 * presenter signing in mode 2. Token expiry goes to handleTokenExpired, and other codes show the
 * server message.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.net.adapter.ApiResponse;
import app.pay.model.PayParams;
import app.text.StringHelpers;
import androidx.lifecycle.Observer;

public class WalletWxPayObserver implements Observer {
    public final WalletActivity activity;

    public WalletWxPayObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<PayParams> resp = (ApiResponse<PayParams>) o;
        // The log runs before the code check, so every reply is logged, failures included.
        Logger.logError(this.activity.tag,
                StringHelpers.newBuilderFrom("sendWxPayParmRequest()......")
                        .append(ApiClient.toJson(resp.getData())).toString());

        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // A 200 with null data only closes the dialog; orderNo keeps its earlier value and
                // signing does not start.
                if (resp.getData() != null) {
                    // orderNo is set before signing starts, so the activity holds it during
                    // startSign.
                    this.activity.orderNo = resp.getData().recordNo;
                    this.activity.presenter
                            .startSign(2, resp.getData());
                }
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
