/*
 * Action for the face verification prompt. It dismisses the dialog and starts the real identity
 * activity from the dialog's own context.
 */
package app.station.dynamic;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

public class RealIdentityDialogListener implements QMUIDialogAction.ActionListener {

    /**
     * The listener argument is accepted but not kept.
     */
    public RealIdentityDialogListener(CommentTouchListener2 commentTouchListener2) {

    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        Intent intent = new Intent(dialog.getContext(), RealIdentityActivity.class);
        dialog.getContext().startActivity(intent);
    }
}
