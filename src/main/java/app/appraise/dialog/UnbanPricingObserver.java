package app.appraise.dialog;

import android.view.View;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class UnbanPricingObserver implements b.p.v {
    final UnbanCountDialogAction owner;
    public UnbanPricingObserver(UnbanCountDialogAction owner) {
        this.owner = owner;
    }
    @Override
    public void a(Object result)
    {
        ApiResponse m = (ApiResponse) result;
        // The refresh runs on both success and failure.
        UserDetailFragment.refreshUserInfo(this.owner.owner);
        if (m.getCode() == 200) {
            UserDetailFragment.getUnlockAlbumLayout(this.owner.owner).setVisibility(View.GONE);
            // The remaining count is set locally from the count captured when the dialog was
            // built, for example 3 becomes 2.
            UserDetailFragment.getUserDetail(this.owner.owner).setRemainUnbanNum(this.owner.count - 1);
        } else if (m.getMessage() != null) {
            ToastUtil.makeToast(this.owner.owner.getContext(), m.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
