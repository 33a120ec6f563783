/*
 * Handles the publish reply. On 200 it first stores any returned publish config on the activity.
 * When checkVip is set, it then checks the cached user's gender and status. Passing the check, or
 * skipping it, leads to the success event, toast, bus message and finish. Token expiry and other
 * codes are handled as in the other observers.
 */
package app.me.callback;

import com.hwangjr.rxbus.RxBus;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.PublishRadioInfo;
import app.model.User;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class PublishDynamicObserver implements Observer {
    public final PublishDynamicActivity activity;
    /**
     * When false, the gender check is skipped and every 200 reply takes the success path.
     */
    public final boolean checkVip;

    public PublishDynamicObserver(PublishDynamicActivity activity, boolean checkVip) {
        this.activity = activity;
        this.checkVip = checkVip;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<PublishRadioInfo> resp = (ApiResponse<PublishRadioInfo>) o;
        if (PublishDynamicActivity.getLoadingDialog(activity) != null) {
            PublishDynamicActivity.getLoadingDialog(activity).dismiss();
        }

        switch (resp.getCode()) {
            default:
                ToastUtils.showToast(resp.message);
                break;
            case 200:
                // The config is stored before the check, so the activity keeps the returned
                // PublishRadioInfo even when a dialog then blocks success.
                if (resp.getData() != null) {
                    PublishDynamicActivity.setPublishConfig(activity, resp.getData());
                }
                // Gender 1 needs VIP and gender 2 needs face auth. A failed check shows a dialog
                // and returns, skipping the event, toast and finish, so the screen stays open. A
                // null user or any other gender passes straight through.
                if (checkVip) {
                    User user = AppServices.getInstance().store;
                    if (user != null) {
                        if (user.getGender() == 1) {
                            if (!user.isVip()) {
                                PublishDynamicActivity.showNonVipDialog(activity);
                                return;
                            }
                        } else if (user.getGender() == 2) {
                            if (!user.isFaceAuth()) {
                                PublishDynamicActivity.showNonFaceAuthDialog(activity);
                                return;
                            }
                        }
                    }
                }

                // Event 11 and the RxBus release message are both posted before finish. Listeners
                // hear of the new post even though this screen closes right after.
                EventNotifier.getInstance().post(Integer.valueOf(11));
                ToastUtils.showToast(R.string.publish_dynamic_success);
                RxBus.get().post("EVENT_RELEASE_NEW_DYNAMIC", Boolean.valueOf(true));
                activity.finish();
                break;
            case 4000302:
                activity.handleTokenExpired();
                break;
        }
    }
}
