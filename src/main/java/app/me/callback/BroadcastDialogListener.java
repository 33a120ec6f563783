/*
 * Listener for the two-option action sheet on the broadcast screen: the first action opens the
 * program publishing screen and the second opens the dynamic publishing screen. Both start from
 * the held activity after the sheet is closed.
 */
package app.me.callback;

import app.station.dynamic.ActionSheetBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.milavia.coverface.main.me.ui.MyBroadcastActivity;
import com.milavia.coverface.main.me.ui.PublishDynamicActivity;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class BroadcastDialogListener implements ActionSheetBuilder.ActionListener {

    public final MyBroadcastActivity activity;

    public BroadcastDialogListener(MyBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction(QMUIBottomSheet dialog) {
        // The sheet may be null, so it is dismissed only when present; the publishing screen
        // starts either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        PublishProgramActivity.start(activity);
    }

    @Override
    public void onSecondAction(QMUIBottomSheet dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        PublishDynamicActivity.start(activity);
    }
}
