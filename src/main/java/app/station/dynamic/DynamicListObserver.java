/*
 * Pushes each paged list of a user's dynamics into the adapter, first setting the empty hint. With
 * nothing loaded the stub is inflated with gender-based text, and otherwise it is hidden.
 */
package app.station.dynamic;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.dynamic.model.DynamicItem;

public class DynamicListObserver implements Observer {

    public final UserDynamicFragment fragment;

    public DynamicListObserver(UserDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        PagedList<DynamicItem> pagedList = (PagedList<DynamicItem>) o;
        // an empty list shows the gender-specific empty hint
        if (pagedList != null && pagedList.size() == 0 && pagedList.getLoadedCount() == 0) {
            UserDynamicFragment.showEmptyText(fragment, UserDynamicFragment.getGender(fragment));
        } else {
            // Once inflated, a ViewStub forwards setVisibility to its inflated view, so the hint
            // disappears when items arrive. A null list also takes this branch.
            UserDynamicFragment.getEmptyStub(fragment).setVisibility(View.GONE);
        }
        UserDynamicFragment.getAdapter(fragment).submitList(pagedList);
    }
}
