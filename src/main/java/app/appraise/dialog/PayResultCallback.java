package app.appraise.dialog;

import android.view.View;

import app.model.PayResult;
import app.pay.PayHandler;

public class PayResultCallback implements PayHandler.PayCallback {
    final UnbanAlbumAction owner;
    public PayResultCallback(UnbanAlbumAction owner) {
        this.owner = owner;
    }
    @Override
    public void onPayResult(PayResult payResults, String orderNo, boolean isQuery) {
        // The album lock is hidden only when isQuery is true.
        if (isQuery) {
            UserDetailFragment.getUnlockAlbumLayout(this.owner.owner).setVisibility(View.GONE);
        }
    }
}
