/*
 * Dialog action that dismisses its dialog and then asks the user detail fragment to go back, so
 * the dialog is closed before navigation starts.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class ProfileSubmitDialogAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment fragment;

    public ProfileSubmitDialogAction(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        this.fragment.goBack();
    }
}
