package app.me.callback;

import com.milavia.coverface.main.me.ui.MemberCenterActivity;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import app.pay.model.PayParams;
import b.p.v;

/**
 * Handles the member-center pay-parameter reply by starting mode-2 signing with the full
 * PayParams.
 */
public class MemberCenterSignObserver implements v {
    public final MemberCenterActivity activity;

    public MemberCenterSignObserver(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ApiResponse<PayParams> resp = (ApiResponse<PayParams>) o;
        if (MemberCenterActivity.getLoadingDialog(activity) != null) {
            MemberCenterActivity.getLoadingDialog(activity).dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // With null data, neither the record number nor signing is touched.
                if (resp.getData() != null) {
                    // The record number is stored before signing starts, matching the mode-1
                    // observers.
                    MemberCenterActivity.setRecordNo(activity, resp.getData().recordNo);
                    MemberCenterActivity.getPayHelper(activity)
                            .startSign(2, resp.getData());
                }
                break;
            case 4000302:
                activity.handleTokenExpired();
                break;
        }
    }
}
