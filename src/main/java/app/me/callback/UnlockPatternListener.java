/*
 * Listener for the unlock-pattern dialog that holds the UnlockPatternSettingActivity it belongs
 * to.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.UnlockPatternSettingActivity;
import app.chat.core.ui.common.dialog.UnlockPatternDialog;

//unlock pattern dialog listener
public class UnlockPatternListener implements UnlockPatternDialog.OnPatternListener {

    public final UnlockPatternSettingActivity activity;

    public UnlockPatternListener(UnlockPatternSettingActivity activity) {
        this.activity = activity;
    }
}
