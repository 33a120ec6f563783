/*
 * Handles the publish-program response. On 200 it stores the returned pricing on the activity. If
 * verification was requested, it may stop at a non-VIP or face-auth step instead of finishing.
 * Otherwise it announces the new program through event 12 and an RxBus "EVENT_RELEASE_NEW_PROGRAM"
 * post, shows a toast and finishes the activity.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.PublishRadioInfo;
import app.model.User;
import app.net.adapter.ApiResponse;

import com.hwangjr.rxbus.RxBus;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class PublishProgramObserver2 implements Observer<ApiResponse<PublishRadioInfo>> {

    public final PublishProgramActivity activity;
    /**
     * When false, a 200 response always goes straight to the success path.
     */
    public final boolean checkVerification;

    public PublishProgramObserver2(PublishProgramActivity activity, boolean checkVerification) {
        this.activity = activity;
        this.checkVerification = checkVerification;
    }

    @Override
    public void onChanged(ApiResponse<PublishRadioInfo> response) {
        if (PublishProgramActivity.getLoadingDialog(activity) != null)
            PublishProgramActivity.getLoadingDialog(activity).dismiss();

        if (response.code == 200) {
            if (response.data != null)
                PublishProgramActivity.setPublishPricing(activity, response.data);

            // Gender 1 without VIP calls submitNonVip and returns. Gender 2 without face auth
            // shows the face-auth dialog and returns. Gender 1 with VIP, or a missing session
            // user, falls through to success.
            if (checkVerification) {
                User user = AppServices.getInstance().user;
                if (user != null) {
                    if (user.getGender() == 1 && !user.isVip()) {
                        PublishProgramActivity.submitNonVip(activity);
                        return;
                    } else if (user.getGender() == 2 && !user.isFaceAuth()) {
                        PublishProgramActivity.showNonFaceAuthDialog(activity);
                        return;
                    }
                }
            }

            EventNotifier.getInstance().post(12);
            ToastUtils.showRes((int)R.string.program_publish_success);
            RxBus.get().post("EVENT_RELEASE_NEW_PROGRAM", true);
            activity.finish();
        } else {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showText(response.message);
            }
        }
    }
}
