package app.me.callback;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import b.p.v;

/**
 * Handles the wallet VIP purchase reply. Unlike the member center, it keeps the activity open.
 */
public class WalletVipObserver implements v {
    public final WalletActivity activity;

    public WalletVipObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ApiResponse<Void> resp = (ApiResponse<Void>) o;
        if (WalletActivity.getLoadingDialog(this.activity) != null) {
            WalletActivity.getLoadingDialog(this.activity).dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                ToastUtils.showToast(R.string.vip_success);
                // Switches to page 1 and refreshes the amounts so the screen reflects the
                // purchase.
                WalletActivity.setPageIndex(this.activity, 1);
                WalletActivity.refreshAmountFor(this.activity, true);
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
