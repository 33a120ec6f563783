/*
 * A Runnable that fills the activity's expectation flow with one image tag for each Integer label.
 * It keeps the list by reference and reads it only when run, so changes made to the list before it
 * runs still show up.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.EditInformationActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the expectation flow as image tags, one for each label value.
 */
public class EditInformationLabelsRefreshTask implements Runnable {
    public final EditInformationActivity activity;
    public final List labels;

    public EditInformationLabelsRefreshTask(EditInformationActivity activity, List labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void run() {
        // Clearing first means each run replaces the tags instead of appending to them. Running
        // twice with the same list gives the same tags, not duplicates. A null or empty list
        // leaves the flow empty.
        EditInformationActivity.getExpectationFlow(activity).removeAllViews();
        if (labels != null && labels.size() > 0) {
            Iterator iterator = labels.iterator();
            while (iterator.hasNext()) {
                // Each element must be a non-null Integer. Another type fails the cast, and a null
                // fails on unboxing. Tags are added in list order.
                int value = ((Integer) iterator.next()).intValue();
                EditInformationActivity.getExpectationFlow(activity)
                        .addView(EditInformationActivity.inflateImageTag(activity, value));
            }
        }
    }
}
