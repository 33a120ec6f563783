/*
 * Handles the reply to the real-identity init request. On 200 the returned FaceAuthInfo goes first
 * to the host activity, then into the fragment, and only then is the SDK started. This order
 * matters because startRealIdentity reads the stored info and does nothing while it is null. Other
 * codes go to the re-login hook or a toast.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.FaceAuthInfo;
import app.net.adapter.ApiResponse;

//real identity request init success response handler
public class RealIdentityInitCallback implements Observer<ApiResponse> {

    public final FaceRecognitionFragment host;

    public RealIdentityInitCallback(FaceRecognitionFragment host) {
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
                FaceAuthInfo info = (FaceAuthInfo) response.data;
                FaceRecognitionFragment.getHostActivity(host).onSubmitResult(info);
                FaceRecognitionFragment.setFaceAuthInfo(host, info);
                FaceRecognitionFragment.startRealIdentity(host);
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
