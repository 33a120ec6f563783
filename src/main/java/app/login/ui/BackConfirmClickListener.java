/*
 * Routes a click on the toolbar back icon, wired up in BindPhoneFragment.bindViews, to the
 * fragment's exit confirmation dialog.
 */
package app.login.ui;

import android.view.View;

public class BackConfirmClickListener implements View.OnClickListener {
    public final BindPhoneFragment owner;

    public BackConfirmClickListener(BindPhoneFragment own) {
        owner = own;
    }

    @Override
    public void onClick(View v) {
        BindPhoneFragment.showExitDialog(owner);
    }
}
