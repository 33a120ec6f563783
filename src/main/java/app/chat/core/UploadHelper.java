/*
 * Uploads a batch of local media in two network steps, both observed on lifecycleOwner.
 * startUpload resets state, stores the file type, mtype and a copy of the media list, then calls
 * sendUploadInfo. sendUploadInfo requests upload info for the first item with the stored token and
 * hands this helper and that item to LocalMediaUploadObserver. uploadImage posts a file to
 * target.uploadUrl with target's headers and observes the result with UploadResultObserver. The
 * static accessors, setTarget and requestImageUpload let code holding a helper reach its dialog,
 * target and lists and start uploadImage, while outcomes reach the UploadCallback through
 * notifyResult or notifyCallback.
 */
package app.chat.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;
import app.upload.UploadInfoRequest;
import app.upload.UploadedImage;

import common.util.ApiClient;

import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.MainApplication;
import com.milavia.coverface.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:UploadHelper 上传辅助类<br/>
 */
public class UploadHelper {

    public static String TAG = "UploadHelper";

    /**
     * Shown in sendUploadInfo and dismissed only in uploadImage's offline branch, each time only
     * when showLoading is true.
     */
    public LoadingDialog2 dialog;

    public AqsViewModel service;

    /**
     * Upload destination: uploadImage reads its headers and uploadUrl, and returns without doing
     * anything while it is null.
     */
    public UploadedImage target;

    /**
     * Emptied at every startUpload call and set to null by clear.
     */
    public List<UploadedImage> targets = new ArrayList<>();
    public List<LocalMedia> mediaList = new ArrayList<>();

    public LifecycleOwner lifecycleOwner;

    public UploadCallback callback;

    public boolean showLoading;

    /**
     * Copied into the UploadInfoRequest by sendUploadInfo, together with mtype.
     */
    public int fileType;

    public int mtype;

    /**
     * This constructor leaves showLoading false, so this helper never shows or dismisses the
     * loading dialog.
     */
    public UploadHelper(Context context, ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner, UploadCallback callback) {

        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;

        // The ViewModel is obtained through the owner, and it issues both the upload-info and the
        // file-upload requests.
        service = StringHelpers.createProvider(owner, AqsViewModel.class);
        dialog = new LoadingDialog2(context);
    }

    public UploadHelper(Context context, ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner, UploadCallback callback, boolean showLoading) {

        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;

        this.showLoading = showLoading;

        service = StringHelpers.createProvider(owner, AqsViewModel.class);
        dialog = new LoadingDialog2(context);
    }

    public static LoadingDialog2 getDialog(UploadHelper helper) {
        return helper.dialog;
    }

    public static UploadedImage getTarget(UploadHelper helper) {
        return helper.target;
    }

    public static List<UploadedImage> getTargets(UploadHelper helper) {
        return helper.targets;
    }

    public static List<LocalMedia> getMediaList(UploadHelper helper) {
        return helper.mediaList;
    }

    /**
     * Returns the image it stored, so a caller can use the assignment as an expression.
     */
    public static UploadedImage setTarget(UploadHelper helper, UploadedImage image) {
        helper.target = image;
        return image;
    }

    public static void requestImageUpload(UploadHelper helper, LocalMedia image) {
        helper.uploadImage(image);
    }

    /**
     * Uses the same null-guarded dispatch as notifyResult, but can be called with a helper
     * reference instead of on an instance.
     */
    public static void notifyCallback(UploadHelper helper, List<UploadedImage> uploadedImages, String result) {

        UploadCallback callback = helper.callback;

        if (callback != null) {

            callback.onResult(uploadedImages, result);
        }
    }

    public final void uploadImage(LocalMedia image) {

        Logger.logError(TAG, "upload()......uploadImage");

        // When offline, the dialog opened by sendUploadInfo is closed and the callback gets a null
        // list with the network error text.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.appContext)) {

            if (showLoading && dialog != null) {

                dialog.dismiss();
            }

            notifyResult(null, ApiClient.getString(R.string.net_error));
            return;
        }

        if (target == null) {

            return;
        }

        if (image == null) {

            return;
        }

        // Order matters: an image that is both cut and compressed ends up with the compressed
        // path, because the second assignment wins.
        if(image.isCut()){

            image.setPath(image.getCutPath());
        }

        if(image.isCompressed()){

            image.setPath(image.getCompressPath());
        }

        Map<String, String> headers = new HashMap<>();

        // Every target header is copied with its name rewritten, so for example
        // Content_Type:image/jpeg is sent as Content-Type:image/jpeg.
        for (Map.Entry<String, String> entry : target.headers.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            String tmp = key + ":" + value;

            // header names are sent with '-' instead of '_'
            headers.put(key.replace('_', '-'), value);
        }

        String path = image.getPath();

        // Only on exactly API 29 is the Android Q path uploaded instead; on that version
        // CompressHandler sets this path to the compressed file.
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q){

            path = image.getAndroidQToPath();
        }

        File file = new File(path);

        Logger.logError(TAG, "upload()......uploadImage-file.exists() = " + file.exists());

        // LiveData delivers the result to UploadResultObserver only while lifecycleOwner is
        // active. The request is sent even when the logged exists() check is false.
        service.uploadFileLive(headers, target.uploadUrl, new File(path)).observe(lifecycleOwner, new UploadResultObserver(this));
    }

    public final void notifyResult(List<UploadedImage> uploadedImages, String result) {

        UploadCallback callback = this.callback;

        if (callback != null) {

            callback.onResult(uploadedImages, result);
        }
    }

    /**
     * Both lists are cleared before the null and empty checks, so a null or empty argument still
     * wipes the previous batch and sends no request.
     */
    public void startUpload(int fileType, int mtype, List<LocalMedia> mediaList) {

        Logger.logError(TAG, "upload()......");

        this.targets.clear();
        this.mediaList.clear();


        this.fileType = fileType;
        this.mtype = mtype;

        if (mediaList == null) {

            return;
        }

        if (mediaList.size() == 0) {

            return;
        }

        // Copies the caller's items, so later changes to the caller's list do not affect this
        // batch.
        this.mediaList.addAll(mediaList);

        sendUploadInfo();
    }

    public void sendUploadInfo() {

        if(mediaList == null){

            return;
        }

        if(mediaList.size() == 0){

            return;
        }

        int fileType = this.fileType;
        int mtype = this.mtype;

        // Only the first item goes to the info observer; the request itself carries just fileType
        // and mtype.
        LocalMedia media = mediaList.get(0);

        Logger.logError(TAG, "upload()......sendUploadInfoRequest");

        if (!NetworkUtils.isNetworkAvailable(MainApplication.appContext)) {

            notifyResult(null, ApiClient.getString(R.string.net_error));
            return;
        }

        if (showLoading) {

            Dialog dialog = this.dialog;

            if (dialog != null) {

                dialog.show();
            }
        }

        UploadInfoRequest request = new UploadInfoRequest();
        request.fileType = fileType;
        request.mtype = mtype;

        // The token is read from the app-wide store at each call rather than cached.
        String Authorization = AppServices.getInstance().store.getAqsToken();

        service.fetchUploadInfo(Authorization, request).observe(lifecycleOwner, new LocalMediaUploadObserver(this, media));
    }

    /**
     * On the offline paths in this class, this receives a null list and the network error string.
     */
    public interface UploadCallback {

        void onResult(List<UploadedImage> uploadedImages, String result);
    }

    /**
     * startUpload() must not run afterwards: it clears targets without a null check.
     */
    public void clear(){

        if(target != null){

            target = null;
        }

        if(targets != null){

            targets.clear();
            targets = null;
        }

        if(mediaList != null){

            mediaList.clear();
            mediaList = null;
        }
    }
}
