/*
 * Confirm handler for a message dialog on the settings screen; confirming opens the screen for
 * changing the bound phone number, with SettingActivity as the launching context.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.ModifyBindPhoneActivity;
import com.milavia.coverface.main.me.ui.SettingActivity;
import app.ui.dialog.MessageDialog;

public class BindPhoneClickListener implements MessageDialog.MessageConfirmListener {

    public final SettingActivity activity;

    public BindPhoneClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ModifyBindPhoneActivity.start(activity);
    }
}
