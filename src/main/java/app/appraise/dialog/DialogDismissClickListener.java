/*
 * Closes the appraisal dialog when its close button is tapped, without sending any selection.
 */
package app.appraise.dialog;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AppraiseDialogFragment2 dialog;
    public DialogDismissClickListener(AppraiseDialogFragment2 dialog2) {
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
