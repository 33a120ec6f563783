package app.chat.core;

import app.net.adapter.ApiResponse;
import app.chat.net.model.UploadedImage;

import b.p.v;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Handles the first step of uploading one LocalMedia. On code 200 with data, it records the
 * returned image, appends it to the targets and starts uploadMedia for the same media.
 */
public class LocalMediaUploadObserver implements v<Object> {
    public final UploadHelper owner;
    public final LocalMedia media;

    public LocalMediaUploadObserver(UploadHelper owner, LocalMedia media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void a(Object entity) {
        // entity must be a non-null ApiResponse, or the cast or the code read throws.
        ApiResponse resultDTO = (ApiResponse) entity;
        if (resultDTO.code == 200) {
            UploadedImage info = (UploadedImage) resultDTO.data;
            // A 200 with no data reports the server message with a null result.
            if (info == null) {
                UploadHelper.notifyResult(owner,null, resultDTO.message);
            } else {
                UploadHelper.setTarget(owner,info);
                // Must follow setTarget, since getTarget returns the value just set. fire copies
                // media.isChecked().
                UploadHelper.getTarget(owner).fire = media.isChecked();
                UploadHelper.getTargets(owner).add(UploadHelper.getTarget(owner));
                UploadHelper.uploadMedia(owner,media);
            }
        } else {
            if (UploadHelper.getDialog(owner) != null) {
                UploadHelper.getDialog(owner).dismiss();
            }
            UploadHelper.notifyResult(owner,null, resultDTO.message);
        }
    }
};
