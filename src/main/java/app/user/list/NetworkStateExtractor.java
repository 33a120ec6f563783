/*
 * switchMap function for UserListViewModel that picks out the network-state LiveData of the
 * current PagedLiveHolder, so observers follow whichever holder the latest query produced.
 */
package app.user.list;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;

public class NetworkStateExtractor implements Function<PagedLiveHolder<UserBaseBean>, LiveData<RequestResult>> {

    public NetworkStateExtractor(UserListViewModel viewModel) {
    }

    @Override
    public LiveData<RequestResult> apply(PagedLiveHolder<UserBaseBean> input) {
        return input.networkState;
    }

}
