/*
 * Handles the reply to setting or clearing the red-envelope video. On 200 it shows a set or
 * cancelled toast, chosen by the envelope's red flag, and closes the activity. A session-expired
 * code goes to the activity's handler, and any other code keeps the screen open and shows the
 * server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.model.ItemStatus;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.SetRedEnvelopeVideoActivity;

//set red envelope video request handler
public class RedEnvelopeVideoCallback implements Observer<ApiResponse> {

    public final SetRedEnvelopeVideoActivity activity;
    public final ItemStatus envelope;

    public RedEnvelopeVideoCallback(SetRedEnvelopeVideoActivity activity, ItemStatus envelope) {
        this.activity = activity;
        this.envelope = envelope;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // The flag comes from the item passed in at construction, that is, the state the
                // request asked for, not from the reply.
                ToastUtils.showResId(envelope.red ? R.string.set_success_tips
                        : R.string.cancel_success_tips);
                activity.finish();
                break;
            case 4000302://session expired
                activity.handleSessionExpired();
                break;
            default:
                ToastUtils.showText(response.message);
                break;
        }
    }
}
