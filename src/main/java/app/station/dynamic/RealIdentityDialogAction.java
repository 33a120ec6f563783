/*
 * Dialog button handler that closes its QMUIDialog and then opens RealIdentityActivity.
 */
package app.station.dynamic;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

public class RealIdentityDialogAction implements QMUIDialogAction.ActionListener {
    public RealIdentityDialogAction(StationMyDynamicDetailActivity activity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();

        // The intent is built and started from the dialog's context rather than from a stored
        // activity reference.
        Intent intent = new Intent(dialog.getContext(), RealIdentityActivity.class);
        dialog.getContext().startActivity(intent);
    }
}
