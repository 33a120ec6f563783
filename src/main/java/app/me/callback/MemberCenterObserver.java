/*
 * Observes the member center pricing reply. It closes the loading dialog, then binds the
 * PayPricingInfo on 200, expires the session on 4000302, and shows the server's message for any
 * other code.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.MemberCenterActivity;

import app.chat.util.ToastUtils;
import app.model.PayPricingInfo;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class MemberCenterObserver implements Observer {
    public final MemberCenterActivity activity;

    public MemberCenterObserver(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<PayPricingInfo> resp = (ApiResponse<PayPricingInfo>) o;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // default is written first, but switch order does not matter: only codes that are neither
        // 200 nor 4000302 reach it.
        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // The data goes to bindData as is, even if null.
                activity.bindData(resp.getData());
                break;
            case 4000302:
                activity.handleTokenExpired();
                break;
        }
    }
}
