package app.me.callback;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.R;

//goddess and real identity icon visibility setting response handler
public class HideViewsCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;

    public HideViewsCallback(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = presenter.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // Count and tip are hidden only after the server confirms; on error they stay as they
                // were.
                presenter.firedAlbumCountText.setVisibility(View.GONE);
                presenter.firedAlbumTipText.setVisibility(View.GONE);
                ToastUtils.showResId(R.string.hide_icon_tips);
                break;
            case 4000302://session expired
                presenter.showReLoginDialog();
                break;
            default://other error
                ToastUtils.showText(response.message);
                break;
        }
    }
}
