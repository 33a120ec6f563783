/*
 * Click handler that closes the given detail activity through its static finishActivity helper
 * whenever a view it is attached to is tapped.
 */
package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

public class ActivityClickListener implements View.OnClickListener {
   public final StationMyDynamicDetailActivity activity;

    public ActivityClickListener(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StationMyDynamicDetailActivity.finishActivity(this.activity);
    }
}
