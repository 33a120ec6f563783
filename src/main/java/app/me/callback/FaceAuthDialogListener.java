package app.me.callback;

import app.ui.dialog.PromptDialog;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

public class FaceAuthDialogListener implements PromptDialog.PromptConfirmListener {

    public final FaceAuthGate owner;

    public FaceAuthDialogListener(FaceAuthGate owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // After a failed face check, confirming opens the real-identity check again.
        RealIdentityActivity.start(owner.owner.getActivity());
    }
}
