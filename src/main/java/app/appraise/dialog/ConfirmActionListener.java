/*
 * Confirm action for a QMUI dialog on the user profile; it closes the dialog, then calls the
 * profile's goBack.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class ConfirmActionListener implements QMUIDialogAction.ActionListener {
    public final UserDetailFragment profile;

    public ConfirmActionListener(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // 直接返回
        profile.goBack();
    }
}
