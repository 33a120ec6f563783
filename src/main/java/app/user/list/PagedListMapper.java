package app.user.list;

import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;

/**
 * Turns each filter into a new paged list holder by delegating to
 * UserListViewModel.createPagedList.
 */
public class PagedListMapper implements b.c.a.c.a_2<UserFilter, PagedLiveHolder<UserBaseBean>> {

    public final UserListViewModel viewModel;

    public PagedListMapper(UserListViewModel model) {
        this.viewModel = model;
    }

    @Override
    public PagedLiveHolder<UserBaseBean> apply(UserFilter input) {
        return this.viewModel.createPagedList(input);
    }
}
