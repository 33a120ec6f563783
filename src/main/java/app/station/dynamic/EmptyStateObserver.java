/*
 * Sends each paged list of dynamics for StationDynamicListFragment either to an empty-state
 * message or to the fragment's adapter. A list with zero size and zero loaded items clears the
 * adapter and shows the error view with placeholder text. Every other value, including null, hides
 * the error view and is submitted unchanged.
 */
package app.station.dynamic;

import android.view.View;
import android.widget.TextView;

import com.milavia.coverface.R;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.program.list.holder.DynamicAdapter;

import app.program.list.holder.DynamicAdapter;

public class EmptyStateObserver implements Observer {
    public final StationDynamicListFragment fragment;

    public EmptyStateObserver(StationDynamicListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        PagedList androidxPagedListObj = (PagedList) o;
        if (androidxPagedListObj != null && androidxPagedListObj.size() == 0) {
            // Placeholder text appears only for an empty list with nothing loaded. Any other
            // empty list goes to the adapter with the error view hidden.
            if (androidxPagedListObj.getLoadedCount() == 0) {

                DynamicAdapter adapter = StationDynamicListFragment.getAdapter(this.fragment);


                // Submitting null clears the rows of an earlier list so they don't stay behind the
                // placeholder.
                adapter.submitList(null);
                StationDynamicListFragment.getErrorView(this.fragment).setVisibility(View.VISIBLE);
                View errorText = StationDynamicListFragment.getErrorView(this.fragment).findViewById(R.id.error_text);
                ((TextView) errorText).setText("暂时没有数据");
                return;
            }
        }

        StationDynamicListFragment.getErrorView(this.fragment).setVisibility(View.GONE);

        // The error view is hidden before submitting, so a list arriving after an empty one
        // replaces the placeholder.
        DynamicAdapter adapter2 = StationDynamicListFragment.getAdapter(this.fragment);

        adapter2.submitList(androidxPagedListObj);

    }
}
