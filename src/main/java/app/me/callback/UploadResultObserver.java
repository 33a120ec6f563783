/*
 * Handles the fetchFaPre response for the identity upload fragment. It dismisses the progress
 * dialog, and on 200 it passes the FaceAuthInfo to the host activity. It then switches the
 * activity to a FaceRecognitionFragment2 that carries the same data. Code 4000302 opens re-login,
 * and other codes toast the server message.
 */
package app.me.callback;

import android.os.Bundle;

import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.model.FaceAuthInfo;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import androidx.lifecycle.Observer;

public class UploadResultObserver implements Observer<ApiResponse<FaceAuthInfo>> {
    public final RealIdentityUploadFragment uploadFragment;

    public UploadResultObserver(RealIdentityUploadFragment uploadFragment) {
        this.uploadFragment = uploadFragment;
    }

    @Override
    public void onChanged(ApiResponse<FaceAuthInfo> response) {
        // Reads the dialog through the fragment's static accessor; it is dismissed before the
        // response code is checked.
        if (RealIdentityUploadFragment.getProgressDialog(uploadFragment) != null) {
            RealIdentityUploadFragment.getProgressDialog(uploadFragment).dismiss();
        }
        if (response.code == 200) {

            // The activity receives the result before the fragment switch, so it holds the data
            // when the next screen starts.
            RealIdentityUploadFragment.getActivity2(uploadFragment).onSubmitResult(response.data);

            RealIdentityActivity activity = RealIdentityUploadFragment.getActivity2(uploadFragment);
            FaceAuthInfo data = response.data;
            FaceRecognitionFragment2 recognitionFragment = new FaceRecognitionFragment2();
            Bundle bundle = new Bundle();
            // The data goes in as a Serializable under "RECOGNITION_DATA_KEY", which the next
            // fragment reads from its arguments.
            bundle.putSerializable("RECOGNITION_DATA_KEY", data);
            recognitionFragment.setArguments(bundle);
            activity.switchFragment(recognitionFragment);
        } else if (response.code == 4000302) {
            uploadFragment.showReLoginDialog();
        } else {
            ToastUtils.showText((CharSequence) response.message);
        }
    }
}
