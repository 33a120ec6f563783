package app.login.ui;

import app.model.LogBean;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

/**
 * Handles the reply to updateHeadImg, the second step after the file upload.
 */
public class HeadImgUploadObserver implements b.p.v {
    public final HeadImgUploadCallback owner;

    public HeadImgUploadObserver(HeadImgUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        ApiResponse<?> response = (ApiResponse<?>) obj;
        // The local image goes into avatarView only on success. setHeadImg has already run in the
        // callback either way.
        if (response.getCode() == 200) {
            ToastUtil.makeToast(owner.fragment.getContext(), "上传成功", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            c.e.a.c_2.a(owner.fragment)
                    .a(owner.imgPath)
                    .a(owner.fragment.avatarView);
        } else {
            // Same type 53 and "step_three" title as the callback's log. Only p2 tells the two
            // failure stages apart.
            LogBean logBean = new LogBean();
            logBean.setType(53);
            logBean.setTitle("step_three");
            logBean.setP2("upload head img error,at  upload to aliyun");
            PerfectInfoFragment.loadUserInfo(owner.fragment, logBean);
            ToastUtil.makeToast(owner.fragment.getContext(), "上传失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
