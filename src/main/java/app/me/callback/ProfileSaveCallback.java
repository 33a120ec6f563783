/*
 * Handles the reply to saving profile changes from MeFragment. Both the upload dialog and the
 * loading dialog are dismissed, whichever one was showing. On 200 user details are reloaded and a
 * saved toast is shown; otherwise it opens re-login or shows the server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.R;

//profile saving request response handler
public class ProfileSaveCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;

    public ProfileSaveCallback(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog uploadDialog = presenter.uploadDialog;
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        Dialog progressDialog = presenter.loadingDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // Reloading the details lets the screen show the saved values as the server now
                // holds them.
                presenter.sendUserDetailRequest2();
                ToastUtils.showResId(R.string.savephoto_tips2);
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
