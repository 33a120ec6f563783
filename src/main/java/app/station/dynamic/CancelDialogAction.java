/*
 * Dialog button listener that closes the dialog it was clicked in and does nothing else, whichever
 * button index fired.
 */
package app.station.dynamic;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class CancelDialogAction implements QMUIDialogAction.ActionListener {
    public CancelDialogAction(DynamicHomeFragment dynamicHomeFragment) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
