/*
 * Dialog action that closes the dialog and starts the member center activity from the detail
 * fragment's context.
 */
package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class OpenMemberCenterAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment fragment;

    public OpenMemberCenterAction(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The fragment must still be attached when the action fires, because getContext returns
        // null once a fragment is detached.
        Intent i = new Intent(fragment.getContext(), MemberCenterActivity.class);
        fragment.getContext().startActivity(i);
    }
}
