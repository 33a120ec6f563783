/*
 * Handles the album-add response for the identity photo by closing the loading dialog. On 200 it
 * starts the user check through sendUserDetailRequest3; 4000302 opens the re-login dialog, and
 * other codes toast the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

public class RealIdentityUploadObserver2 implements Observer<ApiResponse<Object>> {

    public final RealIdentityPhotoFragment fragment;

    public RealIdentityUploadObserver2(RealIdentityPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (RealIdentityPhotoFragment.getLoadingDialog(fragment) != null)
            RealIdentityPhotoFragment.getLoadingDialog(fragment).dismiss();

        if (response.code == 200) {
            // That call shows the loading dialog again for the follow-up request.
            RealIdentityPhotoFragment.sendUserDetailRequest3(fragment);
        } else {
            if (response.getCode() == 4000302) {
                fragment.showReLoginDialog();
            } else {
                ToastUtils.showText(response.message);
            }
        }
    }
}
