/*
 * Click listener that closes the dynamic detail screen by passing the held activity to its static
 * finishActivity helper.
 */
package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class DynamicDetailClickListener implements View.OnClickListener {

    public final StationDynamicDetailActivity activity;

    public DynamicDetailClickListener(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StationDynamicDetailActivity.finishActivity(activity);
    }
}
