/*
 * Handles the server's answer for one LocalMedia item. On success with data, it records the
 * returned UploadedImage as the owner's current target, copies media.isChecked() into its fire
 * flag, appends it to the owner's target list and continues with requestImageUpload for the same
 * media. Any other outcome closes the owner's dialog and reports the server message with a null
 * result.
 */
package app.chat.core;

import app.net.adapter.ApiResponse;
import app.upload.UploadedImage;

import androidx.lifecycle.Observer;

import com.luck.picture.lib.entity.LocalMedia;

public class LocalMediaUploadObserver implements Observer<Object> {
    public final UploadHelper owner;
    public final LocalMedia media;

    public LocalMediaUploadObserver(UploadHelper owner, LocalMedia media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onChanged(Object entity) {
        ApiResponse resultDTO = (ApiResponse) entity;
        // entity must be an ApiResponse; a code of 200 with null data still counts as a failure.
        if (resultDTO.code == 200) {
            UploadedImage info = (UploadedImage) resultDTO.data;
            if (info == null) {
                if (UploadHelper.getDialog(owner) != null) {
                    UploadHelper.getDialog(owner).dismiss();
                }
                UploadHelper.notifyCallback(owner,null, resultDTO.message);
            } else {
                UploadHelper.setTarget(owner,info);
                UploadHelper.getTarget(owner).fire = media.isChecked();
                UploadHelper.getTargets(owner).add(UploadHelper.getTarget(owner));
                UploadHelper.requestImageUpload(owner,media);
            }
        } else {
            if (UploadHelper.getDialog(owner) != null) {
                UploadHelper.getDialog(owner).dismiss();
            }
            UploadHelper.notifyCallback(owner,null, resultDTO.message);
        }
    }
};
