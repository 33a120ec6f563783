/*
 * Handles the reply to the status fetch that GoddessCertificationFragment starts, and first
 * dismisses that fragment's loading dialog. A 200 reply with data copies status and reason into
 * the fragment and redraws it. Code 4000302 opens the re-login dialog, and any other code toasts
 * the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;
import app.chat.util.ToastUtils;
import app.model.StatusReason;
import app.net.adapter.ApiResponse;

public class GoddessAuthStatusCallback implements Observer {
    public final GoddessCertificationFragment fragment;

    public GoddessAuthStatusCallback(GoddessCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        if (GoddessCertificationFragment.getLoadingDialog(fragment) != null) {
            GoddessCertificationFragment.getLoadingDialog(fragment).dismiss();
        }
        switch (apiResponse.code) {
            case 200:
                // A 200 reply without data leaves the fragment's status at its previous value and
                // the screen unchanged.
                if (apiResponse.data == null) {
                    break;
                }
                GoddessCertificationFragment.setStatus(fragment, ((StatusReason) apiResponse.data).status);
                GoddessCertificationFragment.setReason(fragment, ((StatusReason) apiResponse.data).reason);
                GoddessCertificationFragment.updateGoddessStatus(fragment);
                break;
            case 4000302:
                fragment.showReLoginDialog();
                break;
            default:
                ToastUtils.showText((CharSequence) apiResponse.message);
                break;
        }
    }
}
