/*
 * Dialog button handler that closes the QMUIDialog it belongs to, whichever button index was
 * pressed.
 */
package app.station.dynamic;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

public class DialogDismissAction implements QMUIDialogAction.ActionListener {
    public DialogDismissAction(StationMyDynamicDetailActivity activity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
