/*
 * Payment callback for UnbanAlbumAction: a result flagged as a query hides its owner's
 * unlockAlbumLayout, and results without that flag change nothing.
 */
package app.appraise.dialog;

import android.view.View;

import app.model.PayResult;
import app.pay.PayCallback;

public class PayResultCallback implements PayCallback {
    final UnbanAlbumAction owner;
    public PayResultCallback(UnbanAlbumAction owner) {
        this.owner = owner;
    }
    @Override
    public void onPayResult(PayResult payResults, String orderNo, boolean isQuery) {
        if (isQuery) {
            this.owner.owner.unlockAlbumLayout.setVisibility(View.GONE);
        }
    }
}
