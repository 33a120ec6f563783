package app.me.callback;

import app.ui.dialog.PromptDialog;

public class FaceAuthDialogListener implements PromptDialog.PromptConfirmListener {

    public final FaceAuthGate owner;

    public FaceAuthDialogListener(FaceAuthGate owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // After a failed face check, confirming still opens the album picker with true.
        owner.owner.openAlbumPicker(false, true);
    }
}
