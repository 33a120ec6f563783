/*
 * Keeps a RealIdentityFragment3 as an ExitDialog finish listener and declares no methods of its
 * own.
 */
package app.me.callback;

import app.ui.dialog.ExitDialog;

public class WithdrawPageListener implements ExitDialog.FinishListener {
    public final RealIdentityFragment3 fragment;

    public WithdrawPageListener(RealIdentityFragment3 realIdentityStep3Fragment) {
        this.fragment = realIdentityStep3Fragment;
    }
}
