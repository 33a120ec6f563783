/*
 * Handles the reply to the SMS-code request on ModifyBindPhoneActivity. On code 200 it keeps the
 * returned SMS token on the activity and starts the activity's timer. On 4000302 it shows the
 * confirm dialog. Any other code gets a fixed send-failed toast instead of the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.login.model.SmsVerifyRsp;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.ModifyBindPhoneActivity;

public class BindPhoneSmsObserver implements Observer {
    public final ModifyBindPhoneActivity activity;

    public BindPhoneSmsObserver(ModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // Unlike the other observers in this package, this one dismisses no loading dialog.
        ApiResponse apiResponse = (ApiResponse) obj;
        int code = apiResponse.getCode();
        if (code == 200) {
            this.activity.smsToken = ((SmsVerifyRsp) apiResponse.getData()).getSmsToken();
            this.activity.timer.start();
        } else if (code == 4000302) {
            this.activity.showConfirmDialog();
        } else {
            ToastUtils.showToastResource(R.string.send_sms_failed);
        }
    }
}
