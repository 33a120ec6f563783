/*
 * Listener for a dialog button: a click at any index only dismisses the dialog that reported it.
 */
package app.me.callback;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.me.ui.MyBroadcastActivity;

public class BroadcastDialogAction implements QMUIDialogAction.ActionListener {

    public BroadcastDialogAction(MyBroadcastActivity activity) {

    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
