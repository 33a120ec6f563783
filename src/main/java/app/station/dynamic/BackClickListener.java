/*
 * Closes the program detail screen when the attached view is tapped, by passing the stored
 * activity to StationProgramDetailActivity.finishActivity.
 */
package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

public class BackClickListener implements View.OnClickListener {

    public final StationProgramDetailActivity activity;

    public BackClickListener(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StationProgramDetailActivity.finishActivity(activity);
    }
}
