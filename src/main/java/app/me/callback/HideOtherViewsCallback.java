package app.me.callback;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.R;

//vip icon and album container visibility setting response handler
public class HideOtherViewsCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;

    public HideOtherViewsCallback(MeFragment presenter) {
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
                // The visitor count and its tip are hidden only after the server confirms.
                presenter.hisVisitorCountText.setVisibility(View.GONE);
                presenter.hisVisitorTipText.setVisibility(View.GONE);
                ToastUtils.showResId(R.string.hide_glow_tips);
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
