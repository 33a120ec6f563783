/*
 * Click handler that calls finish() on the ComplainActivity it was built with, closing that screen
 * when the bound view is tapped.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainCloseListener implements View.OnClickListener {

    public final ComplainActivity activity;

    public ComplainCloseListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
