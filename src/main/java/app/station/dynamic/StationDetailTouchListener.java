/*
 * RecyclerView item touch listener that never intercepts. Touches therefore go to the list's
 * children and normal scrolling as usual, and the other two callbacks do nothing.
 */
package app.station.dynamic;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

public class StationDetailTouchListener implements RecyclerView.OnItemTouchListener {
    public StationDetailTouchListener(StationMyDynamicDetailActivity activity) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
