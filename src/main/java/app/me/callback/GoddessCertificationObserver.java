/*
 * Handles the reply to a goddess certification submission: it first hides the activity's loading
 * dialog, then code 200 opens the complete screen and finishes the form, 4000302 shows the
 * activity's confirm dialog, and any other code toasts the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.GoddessCertificationActivity;
import com.milavia.coverface.main.me.ui.GoddessCertificationCompleteActivity;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

/**
 * Goddess application reply: on success the "submitted" screen replaces the form.
 */
public class GoddessCertificationObserver implements Observer<ApiResponse> {
    public final GoddessCertificationActivity activity;

    public GoddessCertificationObserver(GoddessCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // The dialog comes through a static accessor and may be null, so it is checked before
        // dismissing.
        if (GoddessCertificationActivity.getLoadingDialog(activity) != null) {
            GoddessCertificationActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code == 200) {
            GoddessCertificationCompleteActivity.start(activity);
            activity.finish();
        } else if (response.code == 4000302) {
            activity.showConfirmDialog();
        } else {
            ToastUtils.showText(response.message);
        }
    }
}
