/*
 * Passes each paged comment list emitted for the detail activity into its adapter through
 * submitList.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentListObserver implements Observer {

    public final StationDynamicDetailActivity activity;

    public CommentListObserver(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The raw Observer type forces this cast, so any emission that is not a PagedList throws
        // ClassCastException.
        PagedList pagedList = (PagedList) o;
        StationDynamicDetailActivity.getAdapter(activity).submitList(pagedList);
    }
}
