/*
 * Each reply ends one of four ways. A null reply only closes the dialog. A 200 with data toasts
 * success and finishes the host. 4000302 asks the user to log in again. Anything else, including a
 * 200 with null data, shows the server message.
 */
package app.me.callback;

import com.milavia.coverface.R;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.User;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

/**
 * Handles the user-detail reply started by MaleRealIdentityPhotoFragment.requestUserDetail and finishes
 * the host activity on success.
 */
public class RealIdentityUploadObserver implements Observer {
    public final MaleRealIdentityPhotoFragment fragment;

    public RealIdentityUploadObserver(MaleRealIdentityPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<User> resp = (ApiResponse<User>) o;
        if (MaleRealIdentityPhotoFragment.getLoadingDialog(fragment) != null) {
            MaleRealIdentityPhotoFragment.getLoadingDialog(fragment).dismiss();
        }
        if (resp != null) {
            if (resp.getCode() == 200 && resp.getData() != null) {
                User user = resp.getData();
                // The face-auth flag is only ever raised here, never cleared. Event 5 follows it,
                // and a success still toasts and finishes even when isFaceAuth is false.
                if (user.isFaceAuth() && AppServices.getInstance().store != null) {
                    AppServices.getInstance().store.setFaceAuth(1);
                    EventNotifier.getInstance().post(Integer.valueOf(5));
                }
            } else if (resp.getCode() == 4000302) {
                fragment.showReLoginDialog();
                return;
            } else {
                String msg = resp.message;
                ToastUtils.showToast(msg);
                return;
            }
        } else {
            // No message is shown for a null reply; only the dialog is closed.
            return;
        }
        ToastUtils.showToast(R.string.real_identity_success);
        MaleRealIdentityPhotoFragment.getHostActivity(fragment).finish();
    }
}
