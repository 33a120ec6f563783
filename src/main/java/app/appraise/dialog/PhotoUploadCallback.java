/*
 * Drives the loading dialog through an upload and, once the photo is stored, files the album-view
 * application. onStart shows the dialog, and onError hides it and shows a toast. onSuccess hides
 * it and posts the uploaded URL, the target user id and the stored token to the album service,
 * handing the reply to ApplyResultObserver.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.upload.UploadCallback;
import app.upload.UploadError;
import app.chat.session.AppServices;
import app.user.list.AlbumService;
import app.social.request.AlbumApplyReq;
import app.widget.ToastUtil;
import common.util.ApiClient;

/**
 * 上传回调
 */
public class PhotoUploadCallback implements UploadCallback {
    public final PhotoApplyFragment owner;
    public final QMUITipDialog dialog;

    public PhotoUploadCallback(PhotoApplyFragment owner, QMUITipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onError(UploadError error, String desc) {
        dialog.dismiss();
        // An empty description falls back to a generic message saying the photo upload failed.
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.make(owner.getContext(), "照片上传失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            ToastUtil.make(owner.getContext(), desc, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

    @Override
    public void onSuccess(String url) {
        dialog.dismiss();
        long userId = PhotoApplyFragment.getUserId(owner);
        AlbumService service = ApiClient.getClient().create(AlbumService.class);
        final String token = AppServices.getInstance().store.getAqsToken();
        AlbumApplyReq request = new AlbumApplyReq();
        request.setImageUrl(url);
        request.setOwnUserId(userId);
        // Observed with the fragment's view lifecycle owner, so the reply is delivered only while
        // the dialog's view is alive; the observer reaches the fragment through this callback's
        // owner field.
        service.applyAlbum(token, request).observe(owner.getViewLifecycleOwner(), new ApplyResultObserver(this));
    }
}
