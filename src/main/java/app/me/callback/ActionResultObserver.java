/*
 * Handles the reply to a request started from MaleRealIdentityPhotoFragment. On code 200 it asks
 * the fragment to reload the user detail, on 4000302 it opens the fragment's re-login dialog, and
 * on any other code it toasts the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

public class ActionResultObserver implements Observer<ApiResponse> {

    public final MaleRealIdentityPhotoFragment callback;

    public ActionResultObserver(MaleRealIdentityPhotoFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(ApiResponse tokenResponse) {
        // The loading dialog is closed before the branch, so it goes away on success and failure
        // alike.
        if (MaleRealIdentityPhotoFragment.getLoadingDialog(callback) != null) {
            MaleRealIdentityPhotoFragment.getLoadingDialog(callback).dismiss();
        }
        if (tokenResponse.getCode() == 200) {
            MaleRealIdentityPhotoFragment.requestUserDetail(callback);
        } else if (tokenResponse.getCode() == 4000302) {
            // Code 4000302 asks to log in again.
            callback.showReLoginDialog();
        } else {
            ToastUtils.showToast(tokenResponse.message);
        }
    }
}
