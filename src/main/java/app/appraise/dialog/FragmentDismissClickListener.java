/*
 * Closes the given AppraiseDialogFragment when the view this listener is set on is clicked.
 */
package app.appraise.dialog;

import android.view.View;

public class FragmentDismissClickListener implements View.OnClickListener {
    public final AppraiseDialogFragment dialog;

    public FragmentDismissClickListener(AppraiseDialogFragment dialog2) {
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
