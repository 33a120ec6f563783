/*
 * Handles the change-password reply for ModifyPasswordActivity. It dismisses the loading dialog
 * first. On code 200 it toasts the reset success and finishes the screen, on 4000302 it opens the
 * confirm dialog, and on any other code it toasts the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.ModifyPasswordActivity;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class ModifyPasswordObserver implements Observer {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordObserver(ModifyPasswordActivity modifyPasswordActivity) {
        this.activity = modifyPasswordActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast is unchecked, so this observer must only watch a LiveData of ApiResponse.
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
            ToastUtils.showToastResource(R.string.reset_password_success);
            this.activity.finish();
        }
    }
}
