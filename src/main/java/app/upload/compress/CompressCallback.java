package app.upload.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Description:CompressCallback 图片压缩回调接口<br/>
 */
public interface CompressCallback {

    // 图片压缩结果回调
    void onCompressed(List<LocalMedia> uploadedImages, String result);
}
