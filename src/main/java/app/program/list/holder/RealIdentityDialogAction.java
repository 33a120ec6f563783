/*
 * Dialog button handler that closes the dialog and opens the real-identity screen from the
 * dialog's context.
 */
package app.program.list.holder;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class RealIdentityDialogAction implements QMUIDialogAction.ActionListener {
	/**
	 * Keeps no state; the SignupClickListener argument is not stored.
	 */
	public RealIdentityDialogAction(SignupClickListener signupClickListener) {
	}

	@Override
	public void onClick(QMUIDialog dialog, int index) {
		dialog.dismiss();
		Intent i = new Intent(dialog.getContext(), RealIdentityActivity.class);
		dialog.getContext().startActivity(i);
	}
}
