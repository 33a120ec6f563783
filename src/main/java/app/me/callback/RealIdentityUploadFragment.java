/*
 * Runs the image step of real-identity submission. Tapping the image clears the selection and
 * opens a single-item picker. The picker result is copied into selectedMedia and compressed. The
 * compressed files are uploaded through UploadHelper, and the first uploaded image is kept and
 * shown. Tapping the post button checks that check, the uploaded image and the AQS token, then
 * calls fetchFaPre with the image URL. UploadResultObserver handles the reply. progressDialog is
 * shown before compression and before the request, and dismissed by each callback and by the
 * observer.
 */
package app.me.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.base.AqsViewModel;
import app.chat.session.AppServices;
import app.chat.core.UploadHelper;
import app.upload.compress.CompressCallback;
import app.upload.compress.CompressManager;
import app.model.ImageOpRequest;
import app.upload.UploadedImage;
import app.ui.dialog.LoadingDialog2;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.ImageLoader;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;
import common.util.ApiClient;

public class RealIdentityUploadFragment extends BaseNoticeFragment implements View.OnClickListener, CompressCallback, UploadHelper.UploadCallback {
    /**
     * Passed to StringHelpers.checkActivityPermission as the caller tag.
     */
    public String tag = "RealIdentityUploadImageFragment";
    /**
     * Set in onActivityCreated by casting getActivity(), so this fragment must be hosted by a
     * RealIdentityActivity.
     */
    public RealIdentityActivity activity;
    public AqsViewModel uploadViewModel;
    public LoadingDialog2 progressDialog;

    public ImageView imageView;
    public TextView titleView;
    /**
     * Stays null until an upload succeeds; sendRealIdentityRequest2 refuses to submit while it is
     * null.
     */
    public UploadedImage uploadedImage;

    public CompressManager pictureHelper;

    public UploadHelper imageSelector;
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Static accessors let UploadResultObserver reach the dialog and host activity.
     */
    public static LoadingDialog2 getProgressDialog(RealIdentityUploadFragment fragment) {
        return fragment.progressDialog;
    }

    public static RealIdentityActivity getActivity2(RealIdentityUploadFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_identity_upload_image__;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (RealIdentityActivity) getActivity();
        progressDialog = new LoadingDialog2(activity);
        // The CompressManager gets this fragment as its callback, so compression ends in
        // onCompressed.
        uploadViewModel = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        pictureHelper = new CompressManager(null, this);
        imageSelector = new UploadHelper(getActivity(), this, this, this);
        // rootView comes from the base fragment, which has inflated getLayoutId by the time this
        // runs.
        imageView = rootView.findViewById(R.id.id_upload_image);
        titleView = rootView.findViewById(R.id.id_post_info);

        imageView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only the picker's CHOOSE_REQUEST with RESULT_OK is handled; other request codes
                // and cancels are ignored.
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // Replaces any earlier selection, so only the newly picked media are
                    // compressed.
                    selectedMedia.clear();
                    selectedMedia.addAll(medias);

                    if (progressDialog != null) {
                        // The dialog stays up through compression and is dismissed in
                        // onCompressed.
                        progressDialog.show();
                    }

                    if (pictureHelper != null) {
                        pictureHelper.compress(selectedMedia);
                    }

                    PictureSelector.obtainMultipleResult(data).clear();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_upload_image:

                if (selectedMedia != null && selectedMedia.size() > 0) {
                    selectedMedia.clear();
                }
                // Opens the picker with a limit of 1, matching the use of only the first uploaded
                // image in onResult.
                ApiClient.openPicker(this, false, false, 1);
                break;

            case R.id.id_post_info:

                sendRealIdentityRequest2();
                break;
        }
    }

    public void sendRealIdentityRequest2() {
        // Each failed guard shows its own message and returns before the dialog is shown, so no
        // request is sent and no dialog is left open.
        if (!StringHelpers.checkActivityPermission(tag, "sendRealIdentityRequest()......", this)) {
            ToastUtils.showRes(R.string.not_network);
            return;
        }

        if (uploadedImage == null) {
            ToastUtils.showRes(R.string.upload_face_image_hint);
            return;
        }

        String aqsToken = AppServices.getInstance().store.getAqsToken();
        // An empty or null token opens the re-login dialog, not a request.
        if (TextUtils.isEmpty(aqsToken)) {
            showReLoginDialog();
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }

        ImageOpRequest request = new ImageOpRequest();
        request.imgUrl = uploadedImage.finalUrl;
        // Sends the uploaded image's final URL with opType 1.
        request.opType = 1;

        // The LiveData is observed with this fragment as lifecycle owner, so the result is dropped
        // if the fragment is destroyed first.
        uploadViewModel.fetchFaPre(aqsToken, request).observe(this, new UploadResultObserver(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the helpers and nulls them; later callbacks on a destroyed view would find them
        // null.
        if (pictureHelper != null) {
            pictureHelper.release();
            pictureHelper = null;
        }

        if (imageSelector != null) {
            imageSelector.clear();
            imageSelector = null;
        }

        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }

    @Override
    public void onResult(List<UploadedImage> uploadedFiles, String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // An empty or null result shows the helper's message and keeps any earlier uploadedImage.
        if (uploadedFiles == null || uploadedFiles.size() == 0) {
            ToastUtils.showText(message);
            return;
        }

        // Only the first uploaded file is kept; its final URL is shown with the default avatar as
        // placeholder.
        uploadedImage = uploadedFiles.get(0);
        ImageLoader.getInstance().loadImageAt(activity, imageView, uploadedImage.finalUrl, R.drawable.def_avatar);
    }

    @Override
    public void onCompressed(List<LocalMedia> filesToUpload, String errorMessage) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // A null list and an empty list both give the invalid-file toast and stop before any
        // upload.
        if (filesToUpload == null) {
            ToastUtils.showRes(R.string.invalid_file);
            return;
        }

        if (filesToUpload.size() == 0) {
            ToastUtils.showRes(R.string.invalid_file);
            return;
        }

        selectedMedia = filesToUpload;
        // The compressed list replaces selectedMedia and is uploaded with the arguments 1 and 21;
        // the result arrives in onResult.
        imageSelector.startUpload(1, 21, selectedMedia);
    }
}
