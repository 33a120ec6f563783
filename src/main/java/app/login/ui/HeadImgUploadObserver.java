/*
 * Reacts to the server's reply to the head-image update. Only code 200 counts as success; it
 * toasts and shows the image with Glide. Any other code writes a type 53, step_three log entry,
 * the same as HeadImgUploadCallback's but with different p2 text, and toasts a failure.
 */
package app.login.ui;

import app.model.LogBean;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.bumptech.glide.Glide;

public class HeadImgUploadObserver implements androidx.lifecycle.Observer {
    public final HeadImgUploadCallback owner;

    public HeadImgUploadObserver(HeadImgUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse<?> response = (ApiResponse<?>) obj;
        if (response.getCode() == 200) {
            ToastUtil.makeToast(owner.fragment.getContext(), "上传成功", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            // Loads the local imgPath the callback was built with, not the uploaded URL.
            Glide.with(owner.fragment)
                    .load(owner.imgPath)
                    .into(owner.fragment.avatarView);
        } else {
            LogBean logBean = new LogBean();
            logBean.setType(53);
            logBean.setTitle("step_three");
            logBean.setP2("upload head img error,at  upload to aliyun");
            PerfectInfoFragment.observeUserInfo(owner.fragment, logBean);
            ToastUtil.makeToast(owner.fragment.getContext(), "上传失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
