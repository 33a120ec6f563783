/*
 * Confirm listener for a MessageDialog. It makes the host activity of the given
 * RealIdentityFragment3 switch to a new RealIdentityUploadFragment.
 */
package app.me.callback;

import app.ui.dialog.MessageDialog;

public class WithdrawNavListener implements MessageDialog.MessageConfirmListener {
    public final RealIdentityFragment3 fragment;

    public WithdrawNavListener(RealIdentityFragment3 realIdentityStep3Fragment) {
        this.fragment = realIdentityStep3Fragment;
    }

    @Override
    public void onConfirm() {
        RealIdentityFragment3.getHostActivity(this.fragment).switchFragment(new RealIdentityUploadFragment());
    }
}
