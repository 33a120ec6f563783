package app.me.callback;

import com.milavia.coverface.main.me.ui.SettingActivity;
import app.ui.dialog.SettingDialog;

/**
 * Holds the settings activity that the settings dialog reports to.
 */
public class SettingDialogListener implements SettingDialog.OnSettingListener {

    public final SettingActivity activity;

    public SettingDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
}
