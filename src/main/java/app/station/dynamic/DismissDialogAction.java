/*
 * Dialog button listener that only dismisses its dialog; ProgramFeedFragment uses it for the
 * single action of its mute notice.
 */
package app.station.dynamic;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class DismissDialogAction implements QMUIDialogAction.ActionListener{

    public DismissDialogAction(ProgramFeedFragment programFeedFragment) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();

    }
}
