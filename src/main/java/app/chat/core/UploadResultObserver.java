package app.chat.core;

import b.p.v;

import com.luck.picture.lib.entity.LocalMedia;

import f.O;

import i.K;

import java.util.List;

/**
 * Handles one finished upload and consumes the media list from the front, one item per success.
 */
public class UploadResultObserver implements v<Object> {
    public final UploadHelper owner;

    public UploadResultObserver(UploadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        K response = (K) obj;
        // A null response counts as a failure with a fixed message.
        if (response == null) {
            if (UploadHelper.getDialog(owner) != null) {
                UploadHelper.getDialog(owner).dismiss();
            }
            UploadHelper.notifyResult(owner,null,"上传失败！");
            return;
        }
        O oResponse = response.a;
        if (oResponse.c_4 == 200) {
            List<LocalMedia> localMediaList = UploadHelper.getMediaList(owner);
            // The list still holds the item just uploaded, so a size of one or less means it was
            // the last. For example, with 3 items, two successes remove two and the third reports
            // all targets.
            if (localMediaList == null || localMediaList.size() <= 1) {
                if (UploadHelper.getDialog(owner) != null) {
                    UploadHelper.getDialog(owner).dismiss();
                }
                UploadHelper.notifyResult(owner,UploadHelper.getTargets(owner),"上传成功！");
            } else {
                // Drops the finished head, then sendUploadInfo sends the next item.
                localMediaList.remove(0);
                owner.sendUploadInfo();
            }
        } else {
            // A non-200 status reports oResponse.d with a null result.
            UploadHelper.notifyResult(owner,null,oResponse.d);
        }
    }
};
