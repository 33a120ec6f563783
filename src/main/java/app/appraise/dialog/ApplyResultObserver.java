/*
 * Handles the server reply to an album-view application. On code 200 it tells the parent fragment
 * manager which user was applied for and closes the photo dialog. Any other code is ignored here.
 */
package app.appraise.dialog;

import android.os.Bundle;

import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

/**
 * 申请查看用户相册结果回调
 */
public class ApplyResultObserver implements Observer {
    public final PhotoUploadCallback owner;

    public ApplyResultObserver(PhotoUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object response) {
        // The raw observed value is cast, so the source must emit ApiResponse objects.
        ApiResponse res = (ApiResponse) response;
        if (res.getCode() == 200) {
            Bundle result = new Bundle();
            result.putLong("uid", PhotoApplyFragment.getUserId(owner.owner));
            result.putBoolean("signup", true);
            // The result key detail_apply_look_result carries the target uid and signup set to
            // true, and it is posted before the dialog is dismissed.
            owner.owner.getParentFragmentManager().setFragmentResult("detail_apply_look_result", result);
            owner.owner.dismiss();
        }
    }
}
