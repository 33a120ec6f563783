/*
 * Button handler for the frozen-user dialog built by ProgramDetailObserver: it dismisses the
 * dialog, then finishes the detail activity that the observer holds.
 */
package app.station.dynamic;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class ExitDetailAction implements QMUIDialogAction.ActionListener {
    public final ProgramDetailObserver observer;

    public ExitDetailAction(ProgramDetailObserver programDetailObserver) {
        this.observer = programDetailObserver;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The activity is reached through the observer, so this action always closes the same
        // screen that showed the dialog.
        StationProgramDetailActivity.finishActivity(this.observer.activity);
    }
}
