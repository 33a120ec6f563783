/*
 * Finishes an avatar change once the upload request returns. On 200 it records the uploaded
 * image's final URL in the shared store and shows it in MeFragment's avatar view. It then reloads
 * user details, shows a toast and passes the URL to the IM manager so the chat avatar matches. The
 * upload dialog, not the loading dialog, is the one dismissed first.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.upload.UploadedImage;
import app.chat.session.AppServices;
import app.chat.util.ImageLoader;
import app.chat.im.NimMessageManager;
import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.R;

//file upload response handler
public class AvatarUploadCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;
    /**
     * Upload result whose finalUrl becomes the new avatar address in the store, the view and the
     * IM profile.
     */
    public final UploadedImage uploadData;

    public AvatarUploadCallback(MeFragment presenter, UploadedImage uploadData) {
        this.presenter = presenter;
        this.uploadData = uploadData;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = presenter.uploadDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                presenter.getActivity();
                AppServices.getInstance().store.setThumHeadImg(uploadData.finalUrl);
                ImageLoader.getInstance().loadImage(presenter.getActivity(),
                        presenter.avatarView,
                        uploadData.finalUrl);
                // Fetches the user details again so the rest of the profile shows the server's
                // state after the change.
                presenter.sendUserDetailRequest2();
                ToastUtils.showResId(R.string.savephoto_tips2);
                NimMessageManager.getInstance().updateAvatar(uploadData.finalUrl);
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
