/*
 * Observes the reply to a profile save. It closes the loading dialog, then picks one of three
 * outcomes by the reply code: apply the returned profile and leave the screen, expire the session,
 * or show the server's message.
 */
package app.me.callback;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.EditInformationActivity;

import app.chat.util.ToastUtils;
import app.model.UserProfile2;
import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class EditInformationObserver implements Observer {
    public final EditInformationActivity activity;

    public EditInformationObserver(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse<UserProfile2> resp = (ApiResponse<UserProfile2>) o;
        // The dialog is closed first, so every outcome below leaves it dismissed.
        if (EditInformationActivity.getLoadingDialog(this.activity) != null) {
            EditInformationActivity.getLoadingDialog(this.activity).dismiss();
        }

        // Only 200 counts as success. The data is applied to the activity before the toast and
        // finish, and it is passed on as is, even if null.
        if (resp.getCode() == 200) {
            EditInformationActivity.applyUserInfoTo(this.activity, resp.getData());
            ToastUtils.showToast(R.string.save_complete);
            this.activity.finish();
        } else if (resp.getCode() != 4000302) {
            ToastUtils.showToast(resp.message);
        } else {
            this.activity.handleTokenExpired();
        }
    }
}
