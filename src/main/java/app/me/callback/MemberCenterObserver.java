package app.me.callback;

import com.milavia.coverface.main.me.ui.MemberCenterActivity;

import app.chat.util.ToastUtils;
import app.model.PayPricingInfo;
import app.net.adapter.ApiResponse;
import b.p.v;

/**
 * Handles the pricing reply for the member center.
 */
public class MemberCenterObserver implements v {
    public final MemberCenterActivity activity;

    public MemberCenterObserver(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ApiResponse<PayPricingInfo> resp = (ApiResponse<PayPricingInfo>) o;
        if (MemberCenterActivity.getLoadingDialog(activity) != null) {
            MemberCenterActivity.getLoadingDialog(activity).dismiss();
        }

        // 200 applies the data, 4000302 goes to the expired-token flow, and any other code shows
        // the server message.
        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // applyData receives the data as returned, null included.
                MemberCenterActivity.applyData(activity, resp.getData());
                break;
            case 4000302:
                activity.handleTokenExpired();
                break;
        }
    }
}
