/*
 * Handles the sign-record reply on the publish screen. On 200 it stores the record number on the
 * activity and, if the reply carries sign content, starts the dynamic presenter's signing in mode
 * 1 with that string. Token expiry goes to handleTokenExpired, and other codes show the server
 * message.
 */
package app.me.callback;

import android.text.TextUtils;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

import app.chat.util.ToastUtils;
import app.model.SignRecord;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class PublishDynamicRecordObserver implements Observer {
    public final PublishDynamicActivity activity;

    public PublishDynamicRecordObserver(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse<SignRecord> resp = (ApiResponse<SignRecord>) obj;
        if (PublishDynamicActivity.getLoadingDialog(activity) != null) {
            PublishDynamicActivity.getLoadingDialog(activity).dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // A 200 with null data only closes the dialog; nothing is stored and no toast
                // appears.
                if (resp.getData() != null) {
                    // The record number is stored before the content check, so it survives even
                    // when no signing starts.
                    PublishDynamicActivity.setRecordNo(activity, resp.getData().recordNo);
                    // Null or empty sign content skips signing with no message to the user.
                    if (!TextUtils.isEmpty(resp.getData().signContent)) {
                        PublishDynamicActivity.getDynamicPresenter(activity)
                                .startSign(1, resp.getData().signContent);
                    }
                }
                break;
            case 4000302:
                activity.handleTokenExpired();
                break;
        }
    }
}
