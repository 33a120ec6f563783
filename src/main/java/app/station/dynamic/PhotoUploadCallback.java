/*
 * Handles the loading dialog and follow-up request for FrontPhotoFragment's photo upload. onStart
 * shows the dialog. onError dismisses it and shows the server message, or a default text when that
 * message is empty. onSuccess dismisses it and sends a sign-up request with the uploaded url and
 * the fragment's radio id. The sign-up result goes to SignUpResultObserver and is observed with
 * the fragment's view lifecycle, so the view must still exist when the upload succeeds.
 */
package app.station.dynamic;

import android.text.TextUtils;

import app.widget.ToastUtil;
import app.dynamic.model.ProgramSignUpReq;
import app.chat.session.AppServices;
import app.feed.repo.RadioApi;
import common.util.ApiClient;
import app.upload.UploadCallback;
import app.upload.UploadError;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class PhotoUploadCallback implements UploadCallback {

    public final QMUITipDialog dialog;
    public final FrontPhotoFragment fragment;

    public PhotoUploadCallback(FrontPhotoFragment fragment, QMUITipDialog dialog2) {
        this.fragment = fragment;
        this.dialog = dialog2;
    }

    @Override
    public void onStart() {
        this.dialog.show();
    }

    @Override
    public void onError(UploadError err, String str) {
        this.dialog.dismiss();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.make(this.fragment.getContext(), "照片上传失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            ToastUtil.make(this.fragment.getContext(), str, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

    @Override
    public void onSuccess(String url) {
        this.dialog.dismiss();
        // The radio id is read at success time through the fragment's static accessor rather than
        // stored when the upload starts.
        long radioId = FrontPhotoFragment.getRadioId(this.fragment);
        RadioApi api = ApiClient.getInstance().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();
        ProgramSignUpReq req = new ProgramSignUpReq();
        req.setRadioId(radioId);
        req.setImageUrl(url);
        api.addEnroll(token, req).observe(this.fragment.getViewLifecycleOwner(), new SignUpResultObserver(this));
    }
}
