/*
 * Payment listener for UnbanPayDialogAction: a result flagged as a query hides the detail
 * fragment's unlockAlbumLayout, and any other result leaves the layout as it is.
 */
package app.appraise.dialog;

import android.view.View;

import app.model.PayResult;
import app.pay.PayCallback;

public class UnbanPaymentCallback implements PayCallback {
    final UnbanPayDialogAction owner;
    public UnbanPaymentCallback(UnbanPayDialogAction owner) {
        this.owner = owner;
    }
    @Override
    public void onPayResult(PayResult payResult, String orderNo, boolean isQuery) {
        if (isQuery == true) {
            this.owner.owner.unlockAlbumLayout.setVisibility(View.GONE);
        }
    }
}
