/*
 * Handles the pay-parameters reply on the member center. On 200 it stores the record number and
 * passes the whole PayParams object to payHelper in mode 2, whereas the sign-record observer
 * passes a string in mode 1. Token expiry and other codes are handled as in the sibling observers.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.MemberCenterActivity;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import app.pay.model.PayParams;
import androidx.lifecycle.Observer;

public class MemberCenterSignObserver implements Observer {
    public final MemberCenterActivity activity;

    public MemberCenterSignObserver(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<PayParams> resp = (ApiResponse<PayParams>) o;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // A 200 with null data only closes the dialog; there is no toast and no signing.
                if (resp.getData() != null) {
                    // recordNo is set before signing starts, so the activity holds it while
                    // startSign runs.
                    activity.recordNo = resp.getData().recordNo;
                    activity.payHelper
                            .startSign(2, resp.getData());
                }
                break;
            case 4000302:
                activity.handleTokenExpired();
                break;
        }
    }
}
