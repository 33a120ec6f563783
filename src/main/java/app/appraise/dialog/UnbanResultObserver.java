package app.appraise.dialog;

import android.view.View;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class UnbanResultObserver implements b.p.v {
    final UnbanConfirmAction owner;
    public UnbanResultObserver(UnbanConfirmAction owner) {
        this.owner = owner;
    }
    @Override
    public void a(Object result)
    {
        ApiResponse m = (ApiResponse) result;
        // The refresh runs before the code is checked, so it happens on both success and failure.
        UserDetailFragment.refreshUserData(this.owner.owner);
        if (m.getCode() == 200) {
            UserDetailFragment.getUnlockAlbumLayout(this.owner.owner).setVisibility(View.GONE);
        } else if (m.getMessage() != null) {
            ToastUtil.makeToast(this.owner.owner.getContext(), m.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
