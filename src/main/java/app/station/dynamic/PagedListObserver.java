/*
 * Passes each paged list of comments to the detail activity's comment adapter, and hides the
 * comment input when the list is empty.
 */
package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public class PagedListObserver implements Observer {
    public final StationMyDynamicDetailActivity activity;

    public PagedListObserver(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        PagedList myObj = (PagedList) o;
        // The value must be non-null, since size() is called before anything else.
        if(myObj.size() == 0) {
            StationMyDynamicDetailActivity.getCommentInput(this.activity).setVisibility(View.GONE);
        }
        // Every list, empty or not, is still submitted so the adapter matches the latest value.
        StationMyDynamicDetailActivity.getCommentAdapter(this.activity).submitList(myObj);
    }
}
