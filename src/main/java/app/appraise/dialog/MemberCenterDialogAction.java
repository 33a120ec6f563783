package app.appraise.dialog;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;

public class MemberCenterDialogAction implements QMUIDialogAction.a_2 {
    final UserDetailFragment owner;
    public MemberCenterDialogAction(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed first. The intent is then built from the fragment's context,
        // which must still be attached.
        Intent intent = new Intent(this.owner.getContext(), MemberCenterActivity.class);
        this.owner.getContext().startActivity(intent);
    }
}
