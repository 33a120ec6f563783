/*
 * Listener for a two-button option on the program publishing screen: the primary button opens its
 * pricing dialog through a static helper, and the secondary button opens the member center
 * activity.
 */
package app.me.callback;

import app.ui.dialog.OptionDialog;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class ProgramMemberListener implements OptionDialog.ActionListener {

    public final PublishProgramActivity activity;

    public ProgramMemberListener(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        PublishProgramActivity.showPricingDialog(activity);
    }

    @Override
    public void onSecondaryClick() {
        MemberCenterActivity.start(activity);
    }
}
