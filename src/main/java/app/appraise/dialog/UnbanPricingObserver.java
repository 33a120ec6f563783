/*
 * Handles the unban reply for UnbanCountDialogAction. Loading is dismissed first in every case.
 * Code 200 hides the unlock panel and lowers the stored remaining count, and any other code shows
 * the server message as an error toast when there is one.
 */
package app.appraise.dialog;

import android.view.View;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;

public class UnbanPricingObserver implements Observer {
    final UnbanCountDialogAction owner;
    public UnbanPricingObserver(UnbanCountDialogAction owner) {
        this.owner = owner;
    }
    @Override
    public void onChanged(Object result)
    {
        ApiResponse m = (ApiResponse) result;
        this.owner.owner.dismissLoading();
        if (m.getCode() == 200) {
            this.owner.owner.unlockAlbumLayout.setVisibility(View.GONE);
            // The new value comes from the count captured with the action, not from a fresh read;
            // a count of 3 is stored as 2.
            this.owner.owner.userDetail.setRemainUnbanNum(this.owner.count - 1);
        } else if (m.getMessage() != null) {
            ToastUtil.makeToast(this.owner.owner.getContext(), m.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
