/*
 * Uploads one picked photo, registers it as an album image and then re-checks the user. The upload
 * button opens the picker, onActivityResult hands the selection to UploadHelper, and onResult, the
 * UploadCallback method, sends batchAddAlbums. RealIdentityUploadObserver2 then calls
 * sendUserDetailRequest3, and GoddessStatusObserver receives the checkUser response. The loading
 * dialog is shown and dismissed once per request along this chain.
 */
package app.me.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.core.UploadHelper;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.login.api.AuthApi;
import app.login.model.AutoLoginReq;
import app.model.MediaUploadInfo;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;
import app.upload.UploadedImage;

import common.util.ApiClient;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import java.util.ArrayList;
import java.util.List;

public class RealIdentityPhotoFragment extends BaseNoticeFragment implements View.OnClickListener, UploadHelper.UploadCallback {

    public String logTag = "FeMaleRealIdentityPhotoDeleteFragment";

    public TextView nextButton;
    public TextView uploadButton;
    public RealIdentityActivity activity;
    public UploadHelper uploadHelper;
    public LoadingDialog2 loadingDialog;
    /**
     * Replaced on every picker result and nulled in onDestroyView.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The first image of the latest upload result; its finalUrl becomes the album entry.
     */
    public UploadedImage selectedImage;
    public AqsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_identity_photo2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (RealIdentityActivity)getActivity();
        loadingDialog = new LoadingDialog2(activity);
        viewModel = StringHelpers.createProvider(this, AqsViewModel.class);
        // The fragment is handed to the helper in several roles; its onResult is the
        // UploadCallback method that receives the outcome.
        uploadHelper = new UploadHelper(activity, this, this, this, true);
        // The next button is bound to the status_text view id, which onClick matches below.
        nextButton =  rootView.findViewById(R.id.status_text);
        uploadButton = rootView.findViewById(R.id.upload_button);
        nextButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_button:
                // The picker's selection comes back through onActivityResult.
                ApiClient.openPicker(this, false, false, 1);
                break;
            case R.id.status_text:
                activity.setTitle(R.string.title_real_identity);
                activity.switchFragment(new IdentityRuleFragment());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // request code of the picture selector
                case 188:
                    // The previous selection is cleared so only the newest pick is uploaded.
                    selectedMedia.clear();
                    List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(temp);
                    uploadHelper.startUpload(1, 21, selectedMedia);
                    PictureSelector.obtainMultipleResult(data).clear();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (uploadHelper != null) {
            // Releases the helper and the list when the view goes away; both stay null afterwards.
            uploadHelper.clear();
            uploadHelper = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }

    @Override
    public void onResult(List<UploadedImage> imageList, String msg) {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        // A null or empty list shows msg and stops; from a longer list only the first image is
        // used.
        if (imageList == null) {
            ToastUtils.showText(msg);
            return;
        }
        if (imageList.size() == 0) {
            ToastUtils.showText(msg);
            return;
        }

        selectedImage = imageList.get(0);

        // These guards run after the loading dialog was dismissed, so an early return leaves no
        // dialog open.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showRes((int)R.string.network_error);
            return;
        }

        if (selectedImage == null)
            return;

        User user = AppServices.getInstance().user;
        String aqsToken = user.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null)
            loadingDialog.show();

        // The same session token goes both into the item and into the request's first argument.
        String token = AppServices.getInstance().user.getAqsToken();
        List<MediaUploadInfo> images = new ArrayList<>();
        MediaUploadInfo item = new MediaUploadInfo();
        item.aqsToken = token;
        item.imageUrl = selectedImage.finalUrl;
        // Exactly one item is sent, with file type 1 and fire off.
        item.fileType = 1;
        item.fire = false;
        images.add(item);

        // Observing with the fragment as the owner drops the result once the fragment is
        // destroyed.
        viewModel.batchAddAlbums(aqsToken, images).observe(this, new RealIdentityUploadObserver2(this));
    }

    /**
     * Re-reads the user from the server with the session token, location info, phone info and type
     * 2. GoddessStatusObserver updates the local goddess flag from the reply and finishes the
     * activity.
     */
    public static void sendUserDetailRequest3(RealIdentityPhotoFragment fragment) {
        Logger.logError(fragment.logTag, "sendUserDetailRequest()......");

        User user = AppServices.getInstance().user;
        final String aqsToken = user.getAqsToken();
        // An empty token opens the re-login dialog before any loading dialog is shown.
        if (TextUtils.isEmpty(aqsToken)) {
            fragment.showReLoginDialog();
            return;
        }
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.show();

        AutoLoginReq reqContent = new AutoLoginReq();
        reqContent.setLocationInfo(AppServices.getInstance().locationInfo);
        reqContent.setPhoneInfo(AppServices.getInstance().phoneInfo);
        reqContent.setType(2);
        ApiClient.getInstance().create(AuthApi.class).checkUser(aqsToken, reqContent).observe(fragment, new GoddessStatusObserver(fragment));
    }

    /**
     * Static accessors let the observer classes reach this fragment's dialog and host activity.
     */
    public static LoadingDialog2 getLoadingDialog(RealIdentityPhotoFragment fragment) {
        return fragment.loadingDialog;
    }

    public static RealIdentityActivity getHostActivity(RealIdentityPhotoFragment fragment) {
        return fragment.activity;
    }
}
