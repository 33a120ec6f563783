/*
 * Runs one identity step: the user picks a photo, it is uploaded, and the result is added to the
 * album. The next button moves to face recognition. onActivityCreated must run first, because it
 * builds the dialog, view model and upload helper that the click, result and upload callbacks use.
 * A pick comes back through onActivityResult, which starts UploadHelper. The helper calls
 * onResult, which sends the first uploaded image through batchAddAlbums. The static helpers let
 * callback classes reach the dialog and host activity. requestUserDetail sends a checkUser request
 * whose reply RealIdentityUploadObserver handles.
 */
package app.me.callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.core.UploadHelper;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.login.api.AuthApi;
import app.login.model.AutoLoginReq;
import app.model.MediaUploadInfo;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;
import app.upload.UploadedImage;

public class MaleRealIdentityPhotoFragment extends BaseNoticeFragment implements View.OnClickListener,
        UploadHelper.UploadCallback {
    /**
     * Set in onActivityCreated and null before then. It is the host whose title and fragment
     * change on next.
     */
    public RealIdentityActivity activity;
    public TextView addPhotoButton;
    public TextView nextButton;
    /**
     * Used only as the log tag in requestUserDetail.
     */
    public String logTag = "RealIdentityPhotoDeleteFragment";
    /**
     * Shown before each request goes out and dismissed by whichever callback or observer handles
     * the reply.
     */
    public LoadingDialog2 loadingDialog;
    /**
     * The first image from the latest upload result. It is overwritten on every onResult that gets
     * a non-empty list.
     */
    public UploadedImage selectedMedia;
    public AqsViewModel viewModel;
    /**
     * Reused across picks and cleared before each new selection, so it holds only the latest pick.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Created in onActivityCreated and released and nulled in onDestroyView.
     */
    public UploadHelper uploadHelper;

    /**
     * Lets RealIdentityUploadObserver dismiss this fragment's dialog.
     */
    public static LoadingDialog2 getLoadingDialog(MaleRealIdentityPhotoFragment fragment) {
        return fragment.loadingDialog;
    }

    /**
     * Shows the dialog, then checks for a stored token. Without one it stops and asks the user to
     * log in again. With one it sends a checkUser request built from the current location and
     * phone info, with type 2.
     */
    public static void requestUserDetail(MaleRealIdentityPhotoFragment fragment) {
        Logger.logError(fragment.logTag, "sendUserDetailRequest()......");
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.show();
        }

        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            // No request is sent on this path, so no observer would close the dialog; it must be
            // dismissed here.
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
            fragment.showReLoginDialog();
            return;
        }

        AutoLoginReq req = new AutoLoginReq();
        req.setLocationInfo(AppServices.getInstance().settings);
        req.setPhoneInfo(AppServices.getInstance().network);
        req.setType(2);

        AuthApi api = ApiClient.getInstance().create(AuthApi.class);
        // The fragment is the LifecycleOwner, so the reply arrives only while the fragment is at
        // least started, and the observer is removed when the fragment is destroyed.
        api.checkUser(aqsToken, req).observe(fragment, new RealIdentityUploadObserver(fragment));
    }

    /**
     * Lets RealIdentityUploadObserver finish the host activity after a successful check.
     */
    public static RealIdentityActivity getHostActivity(MaleRealIdentityPhotoFragment fragment) {
        return fragment.activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_funds_police_black_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a RealIdentityActivity, or this cast throws. The dialog and upload
        // helper both need this activity, so they are built after it.
        this.activity = (RealIdentityActivity) getActivity();
        this.loadingDialog = new LoadingDialog2(activity);
        this.viewModel = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        // The fragment implements UploadHelper.UploadCallback and is passed to the helper, which
        // is how finished uploads reach onResult.
        this.uploadHelper = new UploadHelper(activity, this, this, this,
                true);

        // rootView comes from the base class and must already be inflated here. A missing id gives
        // null, and the listener call below would then throw.
        addPhotoButton = (TextView) rootView.findViewById(R.id.txt_upload_avatar);
        nextButton = (TextView) rootView.findViewById(R.id.txt_next);

        this.addPhotoButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled picks and other request codes are ignored.
        if (resultCode == -1) {
            if (requestCode == 188) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // Clearing before addAll means the upload receives only this pick, not items from
                // an earlier one.
                mediaList.clear();
                mediaList.addAll(localMedia);
                uploadHelper.startUpload(1, 21,
                        mediaList);
                List<LocalMedia> useless = PictureSelector.obtainMultipleResult(data);
                useless.clear();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons wired in onActivityCreated use this listener. Any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            default:
                break;
            case R.id.txt_upload_avatar:
                // The picker's result comes back through onActivityResult with request code 188.
                ApiClient.openPicker(this, false, false, 1);
                break;
            case R.id.txt_next:
                // The next step does not wait for an upload. The host swaps in
                // FaceRecognitionFragment as soon as this is tapped.
                activity.setTitle(R.string.real_identity_title);
                activity.switchFragment(new FaceRecognitionFragment());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is tied to this view. A recreated view gets a new one in onActivityCreated,
        // and the null check makes a second destroy harmless.
        if (uploadHelper != null) {
            uploadHelper.clear();
            uploadHelper = null;
        }
    }

    @Override
    public void onResult(List<UploadedImage> uploadedImages, String message) {
        // The dialog is closed on every path. It is shown again only if the album request below is
        // actually sent.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // A null list and an empty list both end with the upload's message. With several images,
        // only the first is used.
        if (uploadedImages == null) {
            ToastUtils.showToast(message);
            return;
        }

        if (uploadedImages.size() == 0) {
            ToastUtils.showToast(message);
            return;
        }

        selectedMedia = uploadedImages.get(0);
        // The network check comes before the token check, so an offline device gets the network
        // toast even if the token is missing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.network_unavailable);
            return;
        }

        // A null first element stops here without a toast; the dialog is already closed.
        if (selectedMedia == null) {
            return;
        }

        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        AqsViewModel viewModel = this.viewModel;
        String aqsToken1 = AppServices.getInstance().store.getAqsToken();
        String image = selectedMedia.finalUrl;
        List<MediaUploadInfo> list = new ArrayList<>();

        // One album entry is built from the uploaded image's finalUrl, with fileType 1 and fire
        // set to false.
        MediaUploadInfo info = new MediaUploadInfo();
        info.aqsToken = aqsToken1;
        info.imageUrl = image;
        info.fileType = 1;
        info.fire = false;

        list.add(info);

        // The reply is observed against this fragment's lifecycle and handled by
        // ActionResultObserver.
        viewModel.batchAddAlbums(aqsToken, list).observe(this, new ActionResultObserver(this));
    }
}
