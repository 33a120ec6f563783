/*
 * Shows either the paged DynamicInfo list or an empty-state message each time the paged list
 * changes. An empty list clears the adapter and shows the loading container with a no-data text.
 * Otherwise the container is hidden and the list goes to the adapter.
 */
package app.me.callback;

import android.view.View;
import android.widget.TextView;

import com.milavia.coverface.R;

import app.model.DynamicInfo;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public class EmptyStateObserver implements Observer<PagedList<DynamicInfo>> {
    public final DynamicListFragment fragment;

    public EmptyStateObserver(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PagedList<DynamicInfo> dynamicInfos) {


        // A null list goes to the else branch and is passed to the adapter as null.
        if (dynamicInfos != null && dynamicInfos.size() == 0) {
            // An empty list shows the loading container's text view as a no-data message, not a
            // spinner.
            DynamicListFragment.getAdapter(fragment).submitList(null);
            DynamicListFragment.getLoadingContainer(fragment).setVisibility(View.VISIBLE);
            TextView loadingText = DynamicListFragment.getLoadingContainer(fragment).findViewById(R.id.loading_data);
            loadingText.setText("暂时没有数据");
        } else {
            DynamicListFragment.getLoadingContainer(fragment).setVisibility(View.GONE);
            DynamicListFragment.getAdapter(fragment).submitList(dynamicInfos);
        }
    }
}
