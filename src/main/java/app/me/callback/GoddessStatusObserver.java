/*
 * Receives the response to the user check that RealIdentityPhotoFragment sends after an identity
 * photo was added to the album. On code 200 it marks the cached session user as goddess when the
 * returned user says so, posts event 16, shows a success toast and finishes the host activity.
 * Code 4000302 opens the re-login dialog, and other codes toast the message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.User;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;

public class GoddessStatusObserver implements Observer<ApiResponse<User>> {

    public final RealIdentityPhotoFragment fragment;

    public GoddessStatusObserver(RealIdentityPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponse<User> response) {
        if (RealIdentityPhotoFragment.getLoadingDialog(fragment) != null)
            RealIdentityPhotoFragment.getLoadingDialog(fragment).dismiss();

        if (response.getCode() == 200) {
            if (response.data != null && response.data.isGoddess()) {
                // The local flag and the event are only touched when a session user exists; the
                // toast and finish still run without one.
                if (AppServices.getInstance().user != null) {
                    AppServices.getInstance().user.setGoddess(1);
                    EventNotifier.getInstance().post(16);
                }
            }
            ToastUtils.showRes((int)R.string.submit_success);
            RealIdentityPhotoFragment.getHostActivity(fragment).finish();
        } else {
            if (response.getCode() == 4000302) {
                fragment.showReLoginDialog();
            } else {
                ToastUtils.showText(response.getMessage());
            }
        }
    }
}
