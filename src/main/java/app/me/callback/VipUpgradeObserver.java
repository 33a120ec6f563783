/*
 * Which constructor was used decides the whole behavior. Exactly one of the two fields is
 * non-null, and onChanged checks fragment3 to choose the mode. In face mode, a 200 reply sets face
 * auth in the cached user, posts event 5 and switches the host to a gender-specific step. In
 * status mode, onStatus copies status and reason into RealIdentityFragment3 and refreshes its
 * view.
 */
package app.me.callback;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.ToastUtils;
import app.model.StatusReason;
import app.model.User;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

/**
 * Handles the face-recognition reply: marks face auth and moves to the next identity step, which
 * depends on gender. Built for RealIdentityFragment3 it handles the goddess status reply instead.
 */
public class VipUpgradeObserver implements Observer {
    /**
     * Non-null only for the face-recognition constructor.
     */
    public final FaceRecognitionFragment2 fragment;
    /**
     * Non-null only for the status constructor, and it selects that mode.
     */
    public final RealIdentityFragment3 fragment3;

    public VipUpgradeObserver(FaceRecognitionFragment2 fragment) {
        this.fragment = fragment;
        this.fragment3 = null;
    }

    public VipUpgradeObserver(RealIdentityFragment3 fragment3) {
        this.fragment = null;
        this.fragment3 = fragment3;
    }

    @Override
    public void onChanged(Object o) {
        // This is checked first, so a status reply never reaches the face-recognition path, which
        // dereferences fragment.
        if (fragment3 != null) {
            onStatus((ApiResponse) o);
            return;
        }
        ApiResponse<User> resp = (ApiResponse<User>) o;
        if (FaceRecognitionFragment2.getLoadingDialog(fragment) != null) {
            FaceRecognitionFragment2.getLoadingDialog(fragment).dismiss();
        }

        // Any non-200 code stops here: 4000302 asks the user to log in again, and other codes show
        // the server message. Face auth is left unchanged.
        if (resp.getCode() != 200) {
            if (resp.getCode() == 4000302) {
                fragment.showReLoginDialog();
                return;
            } else {
                ToastUtils.showToast(resp.message);
                return;
            }
        }

        // The next step comes from the cached user, not from the reply data. Without a cached user
        // the dialog is closed but no step follows.
        User user = AppServices.getInstance().store;
        if (user == null) {
            return;
        }

        BaseNoticeFragment fragment2 = null;
        // Gender 1 goes to RealIdentityFragment2 and gender 2 to RealIdentityStepFragment.
        if (user.getGender() == 1) {
            fragment2 = new RealIdentityFragment2();
        } else if (user.getGender() == 2) {
            fragment2 = new RealIdentityStepFragment();
        }

        // Face auth is set before event 5 is posted, the same order RealIdentityUploadObserver
        // uses, so listeners see the flag already raised.
        if (AppServices.getInstance().store != null) {
            AppServices.getInstance().store.setFaceAuth(1);
        }

        this.fragment.getActivity();
        EventNotifier.getInstance().post(Integer.valueOf(5));
        FaceRecognitionFragment2.getHostActivity(fragment).switchFragment(fragment2);
    }

    /**
     * Closes RealIdentityFragment3's dialog, then handles the status reply by code.
     */
    public void onStatus(ApiResponse apiResponse) {
        if (RealIdentityFragment3.getLoadingDialog(this.fragment3) != null) {
            RealIdentityFragment3.getLoadingDialog(this.fragment3).dismiss();
        }
        int code = apiResponse.getCode();
        // Non-200 codes leave the stored status untouched: 4000302 asks the user to log in again,
        // and any other code shows the server message.
        if (code != 200) {
            if (code == 4000302) {
                this.fragment3.showReLoginDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else if (apiResponse.data != null) {
            RealIdentityFragment3.setStatus(this.fragment3, ((StatusReason) apiResponse.data).status);
            RealIdentityFragment3.setCertificationId(this.fragment3, ((StatusReason) apiResponse.data).reason);
            RealIdentityFragment3.updateStatusView(this.fragment3);
        }
    }
}
