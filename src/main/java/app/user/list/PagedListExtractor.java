/*
 * switchMap function that picks out the paged-list LiveData of the current PagedLiveHolder. When a
 * new query replaces the holder, observers move to the new list.
 */
package app.user.list;

import androidx.arch.core.util.Function;
import androidx.paging.PagedList;
import androidx.lifecycle.LiveData;

import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;

public class PagedListExtractor implements Function<PagedLiveHolder<UserBaseBean>, LiveData<PagedList<UserBaseBean>>> {

    public PagedListExtractor(UserListViewModel model) {
    }

    @Override
    public LiveData<PagedList<UserBaseBean>> apply(PagedLiveHolder<UserBaseBean> input) {
        return input.pagingData;
    }
}
