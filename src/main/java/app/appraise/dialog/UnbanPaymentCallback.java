package app.appraise.dialog;

import android.view.View;

import app.model.PayResult;
import app.pay.PayHandler;

public class UnbanPaymentCallback implements PayHandler.PayCallback {
    final UnbanPayDialogAction owner;
    public UnbanPaymentCallback(UnbanPayDialogAction owner) {
        this.owner = owner;
    }
    @Override
    public void onPayResult(PayResult payResult, String orderNo, boolean isQuery) {
        // The album lock is hidden only when isQuery is true. Other results leave it visible.
        if (isQuery == true) {
            UserDetailFragment.getUnlockAlbumLayout(this.owner.owner).setVisibility(View.GONE);
        }
    }
}
