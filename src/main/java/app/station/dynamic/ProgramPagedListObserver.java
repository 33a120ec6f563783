package app.station.dynamic;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedStorage;

import app.dynamic.model.DynamicItem;

public class ProgramPagedListObserver implements Observer<PagedList<DynamicItem>> {
    public final ProgramFragment host;

    public ProgramPagedListObserver(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(PagedList<DynamicItem> dynamicItemPagedList) {
        // An empty list whose storage fields f and e are both 0 triggers a clear and reload
        // instead of being shown. Any other list hides the empty view and is submitted.
        if (dynamicItemPagedList != null && dynamicItemPagedList.size() == 0) {
            PagedStorage<DynamicItem> storage = dynamicItemPagedList.d;
            if(storage.f == 0 && storage.e == 0){
                ProgramFragment.getAdapter(this.host).submitList(null);
                ProgramFragment.reloadData(this.host);
                return;
            }
        }
        ProgramFragment.getEmptyView(this.host).setVisibility(View.GONE);
        ProgramFragment.getAdapter(this.host).submitList(dynamicItemPagedList);
    }
}
