package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Dialog action that closes the dialog first and then leaves the profile screen through goBack.
 */
public class ConfirmActionListener implements QMUIDialogAction.a_2 {
    public final UserDetailFragment profile;

    public ConfirmActionListener(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        dialog.dismiss();
        // 直接返回
        profile.goBack();
    }
}
