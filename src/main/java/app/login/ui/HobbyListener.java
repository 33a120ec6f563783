/*
 * Copies the choices from ExpectationDialog into the fragment's expect-type list and redraws one
 * tag per choice in expectLayout, in the order received.
 */
package app.login.ui;

import android.widget.TextView;

import app.ui.dialog.ExpectationDialog;

import java.util.List;

public class HobbyListener implements ExpectationDialog.ExpectationSelectListener {

    public final PerfectInfoFragment fragment;

    public HobbyListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(List<Integer> expectations) {

        // An empty selection is ignored, leaving the earlier list and tags untouched; picking [2,
        // 5] after [1] leaves the list as [2, 5] and replaces the single tag with two.
        if (expectations.size() > 0) {
            PerfectInfoFragment.getExpectTypes(fragment).clear();
            PerfectInfoFragment.getExpectTypes(fragment).addAll(expectations);
            fragment.expectLayout.removeAllViews();
            for (Integer type : expectations) {
                TextView textView = PerfectInfoFragment.createExpectTag(fragment.getContext(), type.intValue());
                fragment.expectLayout.addView(textView);
            }
        }
    }
}
