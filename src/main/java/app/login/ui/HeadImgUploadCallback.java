/*
 * Drives an avatar upload for PerfectInfoFragment. onStart shows the progress dialog, and both
 * onError and onSuccess dismiss it first. A failure is logged through observeUserInfo and toasted.
 * A success records the returned URL in the fragment, sends it to updateHeadImg with the stored
 * token, and hands the server reply to HeadImgUploadObserver, which reads this object's fragment
 * and imgPath fields.
 */
package app.login.ui;

import android.text.TextUtils;

import app.chat.session.AppServices;
import app.login.api.AuthApi;
import app.model.HeadImgInfo;
import app.model.LogBean;
import app.upload.UploadCallback;
import app.upload.UploadError;
import app.widget.ToastUtil;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class HeadImgUploadCallback implements UploadCallback {
    public final PerfectInfoFragment fragment;
    public final QMUITipDialog dialog;
    public final String imgPath;

    public HeadImgUploadCallback(PerfectInfoFragment fragment, QMUITipDialog dialog,String imgPath) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.imgPath = imgPath;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onError(UploadError error, String msg) {
        dialog.dismiss();
        LogBean logBean = new LogBean();
        logBean.setType(53);
        logBean.setTitle("step_three");
        logBean.setP2("upload head img error,at get upload url");
        PerfectInfoFragment.observeUserInfo(fragment, logBean);
        // An empty or null message from the uploader falls back to a fixed server-error toast.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.makeToast(fragment.getContext(), "服务器异常,上传失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            ToastUtil.makeToast(fragment.getContext(), msg, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

    @Override
    public void onSuccess(String url) {
        dialog.dismiss();
        // The URL is stored in the fragment before the server confirms it, so it stays set even if
        // updateHeadImg later fails.
        PerfectInfoFragment.setHeadImg(fragment,url);

        AuthApi api = c.j.c.a.a.j.b_2.f().create(AuthApi.class);
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        HeadImgInfo info = new HeadImgInfo();
        info.headImg = url;

        // This callback is passed along so the observer can reach the fragment and the local
        // imgPath when the reply arrives.
        api.updateHeadImg(aqsToken, info).observe(fragment.getViewLifecycleOwner(), new HeadImgUploadObserver(this));
    }
}
