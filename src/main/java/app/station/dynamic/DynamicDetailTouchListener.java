/*
 * Item touch listener for the detail screen's list that does nothing. It never intercepts, so
 * touches reach the items and scrolling as usual.
 */
package app.station.dynamic;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class DynamicDetailTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public DynamicDetailTouchListener(StationDynamicDetailActivity activity) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    }
}
