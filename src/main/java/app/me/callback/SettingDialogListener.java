/*
 * Listener for the auth-cancel dialog that keeps the settings activity it was created for.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.SettingActivity;
import app.chat.core.ui.common.dialog.AuthCancelDialog;

public class SettingDialogListener implements AuthCancelDialog.OnSettingListener {

    public final SettingActivity activity;

    public SettingDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
}
