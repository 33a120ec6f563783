/*
 * map function that turns each UserFilter posted to UserListViewModel.query into a fresh
 * PagedLiveHolder by calling the view model's createPagedList.
 */
package app.user.list;

import androidx.arch.core.util.Function;
import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;

public class PagedListMapper implements Function<UserFilter, PagedLiveHolder<UserBaseBean>> {

    public final UserListViewModel viewModel;

    public PagedListMapper(UserListViewModel model) {
        this.viewModel = model;
    }

    @Override
    public PagedLiveHolder<UserBaseBean> apply(UserFilter input) {
        return this.viewModel.createPagedList(input);
    }
}
