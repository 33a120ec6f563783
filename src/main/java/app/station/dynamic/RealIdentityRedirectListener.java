/*
 * Handles the confirm action of a real-name verification prompt by closing the dialog and opening
 * RealIdentityActivity.
 */
package app.station.dynamic;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * User 实名认证检测回调
 */
public class RealIdentityRedirectListener implements QMUIDialogAction.ActionListener {

    public RealIdentityRedirectListener(CommentTouchListener listener) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The dialog's own context starts the activity, so no activity reference needs to be held
        // here.
        Intent intent = new Intent(dialog.getContext(), RealIdentityActivity.class);
        dialog.getContext().startActivity(intent);
    }

}
