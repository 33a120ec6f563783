package app.user.list;

import androidx.lifecycle.LiveData;

import b.t.o;

import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;

/**
 * Takes the paging data out of a holder. The view model argument is accepted but not stored.
 */
public class PagedListExtractor implements b.c.a.c.a_2<PagedLiveHolder<UserBaseBean>, LiveData<o<UserBaseBean>>> {

    public PagedListExtractor(UserListViewModel model) {
    }

    @Override
    public LiveData<o<UserBaseBean>> apply(PagedLiveHolder<UserBaseBean> input) {
        return input.pagingData;
    }
}
