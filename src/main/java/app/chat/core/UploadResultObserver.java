/*
 * Handles each upload response for the owner's media list, whose first element is the item just
 * sent. A null response or a non-200 status closes the dialog and reports a null result. A 200
 * either finishes by reporting the collected targets, or drops the first element and calls
 * sendUploadInfo for the next item.
 */
package app.chat.core;

import androidx.lifecycle.Observer;

import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.Response;

import java.util.List;

public class UploadResultObserver implements Observer<Object> {
    public final UploadHelper owner;

    public UploadResultObserver(UploadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object obj) {
        retrofit2.Response response = (retrofit2.Response) obj;
        if (response == null) {
            if (UploadHelper.getDialog(owner) != null) {
                UploadHelper.getDialog(owner).dismiss();
            }
            UploadHelper.notifyCallback(owner,null,"上传失败！");
            return;
        }
        Response oResponse = response.raw();
        if (oResponse.code() == 200) {
            List<LocalMedia> localMediaList = UploadHelper.getMediaList(owner);
            // A null list or a single item left means the upload just finished was the last. With
            // three items, two successes shrink the list to one, and the third success ends the
            // run.
            if (localMediaList == null || localMediaList.size() <= 1) {
                if (UploadHelper.getDialog(owner) != null) {
                    UploadHelper.getDialog(owner).dismiss();
                }
                UploadHelper.notifyCallback(owner,UploadHelper.getTargets(owner),"上传成功！");
            } else {
                localMediaList.remove(0);
                owner.sendUploadInfo();
            }
        } else {
            // A non-200 status reports oResponse.message() with a null result.
            if (UploadHelper.getDialog(owner) != null) {
                UploadHelper.getDialog(owner).dismiss();
            }
            UploadHelper.notifyCallback(owner,null,oResponse.message());
        }
    }
};
