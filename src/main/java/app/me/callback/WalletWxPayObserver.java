package app.me.callback;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.common.ApiClient;
import app.net.adapter.ApiResponse;
import app.pay.model.PayParams;
import app.text.StringHelpers;
import b.p.v;

/**
 * Handles the wallet WeChat Pay parameter reply by storing the order number and starting mode-2
 * signing.
 */
public class WalletWxPayObserver implements v {
    public final WalletActivity activity;

    public WalletWxPayObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ApiResponse<PayParams> resp = (ApiResponse<PayParams>) o;
        // Logs the data for every code, failures included, before the dialog is dismissed.
        Logger.logError(WalletActivity.getTag(this.activity),
                StringHelpers.newBuilderFrom("sendWxPayParmRequest()......")
                        .append(ApiClient.toJson(resp.getData())).toString());

        if (WalletActivity.getLoadingDialog(this.activity) != null) {
            WalletActivity.getLoadingDialog(this.activity).dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // With null data, neither the order number nor signing is touched.
                if (resp.getData() != null) {
                    // The order number is stored before signing starts.
                    WalletActivity.setOrderNo(this.activity, resp.getData().recordNo);
                    WalletActivity.getPresenter(this.activity)
                            .startSign(2, resp.getData());
                }
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
