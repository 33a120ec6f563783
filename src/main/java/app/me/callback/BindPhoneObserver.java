/*
 * Reacts to the reply of a bind-phone request made from ModifyBindPhoneActivity. It first
 * dismisses that screen's loading dialog. On code 200 it saves the new number in the shared
 * session store, toasts success and finishes the activity. On 4000302 it shows the confirm dialog,
 * and otherwise it toasts the server's message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.ModifyBindPhoneActivity;

import app.net.adapter.ApiResponse;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;

public class BindPhoneObserver implements Observer {
    public final String phone;
    public final ModifyBindPhoneActivity activity;

    public BindPhoneObserver(ModifyBindPhoneActivity activity, String str) {
        this.activity = activity;
        this.phone = str;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else {
            // When the store is null the number is not saved, but success is still toasted and the
            // screen still closes.
            if (AppServices.getInstance().store != null) {
                AppServices.getInstance().store.setTel(this.phone);
            }
            ToastUtils.showToastResource(R.string.bind_phone_success);
            this.activity.finish();
        }
    }
}
