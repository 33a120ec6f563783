/*
 * Handles the response to saving a red-envelope setting. On 200 it shows the message that matches
 * the requested state and closes the activity. Code 4000302 opens re-login, and other codes toast
 * the server message.
 */
package app.me.callback;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.SetRedEnvelopePhotoActivity;

import app.model.ItemStatus;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import androidx.lifecycle.Observer;

public class RedEnvelopeSubmitObserver implements Observer<ApiResponse> {
    public final SetRedEnvelopePhotoActivity activity;

    public final ItemStatus request;

    public RedEnvelopeSubmitObserver(SetRedEnvelopePhotoActivity activity, ItemStatus request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (response.code == 200) {
            // The toast depends on the red flag that was sent, not on any returned data.
            ToastUtils.showRes(request.red ? R.string.set_red_envelope_success : R.string.not_set_red_envelope_success);
            // The activity closes only on success, so the user can retry after a failure.
            activity.finish();
        } else if (response.code == 4000302) {
            activity.showReLoginDialog();
        } else {
            ToastUtils.showText((CharSequence) response.message);
        }
    }
}
