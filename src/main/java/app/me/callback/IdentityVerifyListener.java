/*
 * Confirm listener for the identity prompt: confirming opens the real-identity activity, reached
 * through the gate's owning fragment.
 */
package app.me.callback;

import app.ui.dialog.ActionDialog;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

/**
 * 实名提示回调
 *
 */

public class IdentityVerifyListener implements ActionDialog.ConfirmListener {

    public final FaceAuthGate owner;

    public IdentityVerifyListener(FaceAuthGate owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        RealIdentityActivity.start(owner.owner.getActivity());
    }
}
