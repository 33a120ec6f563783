/*
 * Handles the unban reply for UnbanConfirmAction. Loading is dismissed in every case, code 200
 * hides the unlock panel, and otherwise the server message, if any, is shown as an error toast.
 * Unlike UnbanPricingObserver it leaves the remaining unban count alone.
 */
package app.appraise.dialog;

import android.view.View;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;

public class UnbanResultObserver implements Observer {
    final UnbanConfirmAction owner;
    public UnbanResultObserver(UnbanConfirmAction owner) {
        this.owner = owner;
    }
    @Override
    public void onChanged(Object result)
    {
        ApiResponse m = (ApiResponse) result;
        this.owner.owner.dismissLoading();
        if (m.getCode() == 200) {
            this.owner.owner.unlockAlbumLayout.setVisibility(View.GONE);
        } else if (m.getMessage() != null) {
            ToastUtil.makeToast(this.owner.owner.getContext(), m.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
