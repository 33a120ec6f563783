package app.station.dynamic;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.dynamic.model.ProgramItem;

public class ProgramPagedListObserver implements Observer<PagedList<ProgramItem>> {
    public final ProgramFragment host;

    public ProgramPagedListObserver(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(PagedList<ProgramItem> dynamicItemPagedList) {
        // An empty list with nothing loaded triggers a clear and reload
        // instead of being shown. Any other list hides the empty view and is submitted.
        if (dynamicItemPagedList != null && dynamicItemPagedList.size() == 0) {
            if(dynamicItemPagedList.getLoadedCount() == 0){
                ProgramFragment.getAdapter(this.host).submitList(null);
                ProgramFragment.showEmptyView(this.host);
                return;
            }
        }
        ProgramFragment.getEmptyLayout(this.host).setVisibility(View.GONE);
        ProgramFragment.getAdapter(this.host).submitList(dynamicItemPagedList);
    }
}
