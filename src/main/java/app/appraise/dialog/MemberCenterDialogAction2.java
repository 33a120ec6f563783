/*
 * Dialog action that closes its dialog and then starts MemberCenterActivity from the user detail
 * fragment's context.
 */
package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;

public class MemberCenterDialogAction2 implements QMUIDialogAction.ActionListener {
    public final UserDetailFragment fragment;

    public MemberCenterDialogAction2(UserDetailFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        Intent intent = new Intent(this.fragment.getContext(), MemberCenterActivity.class);
        // The fragment must be attached here, because getContext returns null once it is detached,
        // and this call would then fail.
        this.fragment.getContext().startActivity(intent);
    }
}
