/*
 * Handles the after-payment result on the member center. A 200 reply counts only when its success
 * flag is set. In that case it toasts, marks the cached user as VIP, posts event 15 and closes the
 * screen. A cleared flag shows a fixed failure toast and keeps the screen open. 4000302 expires
 * the session, and any other code shows the server message.
 */
package app.me.callback;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.PayResult;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class MemberCenterVipObserver implements Observer {
    public final MemberCenterActivity activity;

    public MemberCenterVipObserver(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse<PayResult> resp = (ApiResponse<PayResult>) obj;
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
                // Without a cached user, both the VIP flag and the event are skipped, but the
                // success toast and finish still happen.
                if (AppServices.getInstance().store != null) {
                    AppServices.getInstance().store.setVip(true);
                    // The event is posted after setVip, so any listener that reads the store sees
                    // the VIP flag already set.
                    EventNotifier.getInstance().post(Integer.valueOf(15));
                }
                // The screen closes only on a confirmed success. On a failure it stays open so
                // payment can be tried again.
                this.activity.finish();
                break;
            case 4000302:
                this.activity.handleTokenExpired();
                break;
        }
    }
}
