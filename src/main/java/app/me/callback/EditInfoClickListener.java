/*
 * Confirm handler for a prompt dialog from MeFragment; confirming opens the edit-information
 * screen from the fragment's activity.
 */
package app.me.callback;

import app.ui.dialog.PromptDialog;
import com.milavia.coverface.main.me.ui.EditInformationActivity;

public class EditInfoClickListener implements PromptDialog.PromptConfirmListener {

    public final MeFragment presenter;

    public EditInfoClickListener(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        EditInformationActivity.launch(presenter.getActivity());
    }
}
