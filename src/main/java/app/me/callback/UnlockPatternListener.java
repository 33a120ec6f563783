package app.me.callback;

import com.milavia.coverface.main.me.ui.UnlockPatternSettingActivity;
import app.ui.dialog.PatternDialog;

//unlock pattern dialog listener
public class UnlockPatternListener implements PatternDialog.OnPatternListener {

    /**
     * Holds the pattern-setting activity that the pattern dialog reports to.
     */
    public final UnlockPatternSettingActivity activity;

    public UnlockPatternListener(UnlockPatternSettingActivity activity) {
        this.activity = activity;
    }
}
