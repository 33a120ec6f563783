/*
 * Copies the programme types chosen in ProgrammeDialog into the fragment's programme list and
 * rebuilds programmeLayout with one profession tag per type, in the order received.
 */
package app.login.ui;

import android.widget.TextView;

import app.ui.dialog.ProgrammeDialog;

import java.util.List;

public class TagsSelectListener implements ProgrammeDialog.ProgrammeSelectListener {

    public final PerfectInfoFragment fragment;

    public TagsSelectListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected2(List<Integer> programmeTypes) {
        // An empty choice keeps the previous list and tags; choosing [3] after [1, 4] leaves the
        // list as [3] with a single tag.
        if (programmeTypes.size() > 0) {
            PerfectInfoFragment.getProgrammeTypes(fragment).clear();
            PerfectInfoFragment.getProgrammeTypes(fragment).addAll(programmeTypes);
            fragment.programmeLayout.removeAllViews();
            for (Integer type : programmeTypes) {
                TextView textView = PerfectInfoFragment.createProfessionTag(fragment.getContext(), type.intValue());
                fragment.programmeLayout.addView(textView);
            }
        }
    }
}
