package app.me.callback;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.ToastUtils;
import app.model.User;
import app.net.adapter.ApiResponse;
import b.p.v;

/**
 * Handles the face-recognition reply: marks face auth and moves to the next identity step, which
 * depends on gender.
 */
public class VipUpgradeObserver implements v {
    public final FaceRecognitionFragment2 fragment;

    public VipUpgradeObserver(FaceRecognitionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        ApiResponse<User> resp = (ApiResponse<User>) o;
        if (FaceRecognitionFragment2.getLoadingDialog(fragment) != null) {
            FaceRecognitionFragment2.getLoadingDialog(fragment).dismiss();
        }

        // Codes other than 200 stop here, either through the expired-token flow or with the server
        // message.
        if (resp.getCode() != 200) {
            if (resp.getCode() == 4000302) {
                fragment.handleTokenExpired();
                return;
            } else {
                ToastUtils.showToast(resp.message);
                return;
            }
        }

        User user = AppServices.getInstance().store;
        // With no cached user, there is no face-auth update and no navigation.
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

        // Face auth is stored and event 5 is posted before switching, as in
        // RealIdentityUploadObserver.
        if (AppServices.getInstance().store != null) {
            AppServices.getInstance().store.setFaceAuth(1);
        }

        this.fragment.getActivity();
        EventNotifier.getInstance().post(Integer.valueOf(5));
        FaceRecognitionFragment2.getRealIdentityActivity(fragment).switchFragment(fragment2);
    }
}
