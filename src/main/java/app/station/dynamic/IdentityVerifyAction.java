/*
 * Button handler for the verification prompt from SignupDialogClickListener: it dismisses the
 * dialog and starts RealIdentityActivity.
 */
package app.station.dynamic;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class IdentityVerifyAction implements QMUIDialogAction.ActionListener {

    public IdentityVerifyAction(SignupDialogClickListener signupDialogClickListener) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The dialog's own context is used for the intent because this listener keeps no reference
        // to an activity.
        Intent i=new Intent(dialog.getContext(), RealIdentityActivity.class);
        dialog.getContext().startActivity(i);
    }
}
