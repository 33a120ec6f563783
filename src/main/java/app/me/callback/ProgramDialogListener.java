/*
 * Listener for a two-button choice on the program publishing screen: the primary button opens its
 * pricing dialog through a static helper, and the secondary button opens the real-identity
 * activity.
 */
package app.me.callback;

import app.ui.dialog.ChoiceDialog;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

public class ProgramDialogListener implements ChoiceDialog.ActionListener {

    public final PublishProgramActivity activity;

    public ProgramDialogListener(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        PublishProgramActivity.showPricingDialog(activity);
    }

    @Override
    public void onSecondaryClick() {
        RealIdentityActivity.start(activity);
    }
}
