/*
 * Handles the two choices of the publish sheet opened by ProgramFeedFragment. Each choice
 * dismisses the sheet if one is given; the first then starts PublishProgramActivity and the second
 * PublishDynamicActivity.
 */
package app.station.dynamic;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class PublishChoiceAction implements ActionSheetBuilder.ActionListener {

    public final ProgramFeedFragment fragment;

    public PublishChoiceAction(ProgramFeedFragment f) {
        this.fragment = f;
    }

    @Override
    public void onFirstAction(QMUIBottomSheet sheetHandle) {
        // A null sheet is tolerated; navigation still happens with the fragment's context.
        if(sheetHandle != null)
            sheetHandle.dismiss();
        PublishProgramActivity.start(this.fragment.getContext());
    }

    @Override
    public void onSecondAction(QMUIBottomSheet sheetHandle) {
        if(sheetHandle != null)
            sheetHandle.dismiss();
        PublishDynamicActivity.start(fragment.getActivity());
    }
}
