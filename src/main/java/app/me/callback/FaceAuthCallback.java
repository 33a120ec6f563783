/*
 * Handles the reply to submitting the finished face check. On 200 it records face authentication
 * as 1 in the shared store, when a store exists, and has the hosting RealIdentityActivity switch
 * to the success fragment. Session expiry goes to the fragment's re-login hook, and any other code
 * shows the server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

//real identity commit response handler
public class FaceAuthCallback implements Observer<ApiResponse> {

    public final FaceRecognitionFragment host;

    public FaceAuthCallback(FaceRecognitionFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = FaceRecognitionFragment.getLoadingDialog(host);
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // Without a store the flag is not saved, but the switch to the success screen
                // still happens.
                if (AppServices.getInstance().store != null) {
                    AppServices.getInstance().store.setFaceAuth(1);
                }
                host.getActivity();
                FaceRecognitionFragment.getHostActivity(host).switchFragment(new FaceAuthSuccessFragment());
                break;
            case 4000302://session expired
                host.showReLoginDialog();
                break;
            default://other error
                ToastUtils.showText(response.message);
                break;
        }
    }
}
