package app.me.callback;

import androidx.lifecycle.Observer;

import app.model.StatusReason;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

/**
 * Handles the status response for RealIdentityFragment3.
 */
public class VipUpgradeObserver implements Observer {
    public final RealIdentityFragment3 fragment;

    public VipUpgradeObserver(RealIdentityFragment3 fragment3) {
        this.fragment = fragment3;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // The loading dialog is dismissed for every outcome.
        if (RealIdentityFragment3.getLoadingDialog(this.fragment) != null) {
            RealIdentityFragment3.getLoadingDialog(this.fragment).dismiss();
        }
        int code = apiResponse.getCode();
        if (code != 200) {
            if (code == 4000302) {
                this.fragment.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else if (apiResponse.data != null) {
            // Both status and reason are stored before the view refreshes, and reason is saved as
            // the certification id. A 200 with null data changes nothing.
            RealIdentityFragment3.setStatus(this.fragment, ((StatusReason) apiResponse.data).status);
            RealIdentityFragment3.setCertificationId(this.fragment, ((StatusReason) apiResponse.data).reason);
            RealIdentityFragment3.updateStatusView(this.fragment);
        }
    }
}
