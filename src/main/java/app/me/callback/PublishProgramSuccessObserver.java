/*
 * Handles the final publish-program reply. After the loading dialog is dismissed, code 200
 * announces the new program twice: as event 12 on EventNotifier and as EVENT_RELEASE_NEW_PROGRAM
 * with true on RxBus, so listeners on either bus are told. It then toasts success and finishes the
 * activity. Code 4000302 opens the confirm dialog, and other codes toast the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.RxBus;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

import app.chat.core.EventNotifier;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class PublishProgramSuccessObserver implements Observer {
    public final PublishProgramActivity activity;

    public PublishProgramSuccessObserver(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (PublishProgramActivity.getLoadingDialog(this.activity) != null) {
            PublishProgramActivity.getLoadingDialog(this.activity).dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else {
            EventNotifier.getInstance().post(12);
            RxBus.get().post("EVENT_RELEASE_NEW_PROGRAM", Boolean.valueOf(true));
            ToastUtils.showToastResource(R.string.program_publish_success);
            this.activity.finish();
        }
    }
}
