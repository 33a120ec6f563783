/*
 * Drives the searchable user list. A UserFilter set on query is mapped to a new PagedLiveHolder,
 * and pagedList and networkState switch to that holder's LiveData. Each search therefore starts a
 * fresh paging pipeline while observers keep the same LiveData objects. retry() reaches the
 * holder's refresher to reload the current search.
 */
package app.user.list;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;

public class UserListViewModel extends ViewModel {

    public MutableLiveData<UserFilter> query = new MutableLiveData<>();
    public LiveData<PagedLiveHolder<UserBaseBean>> pagingDataHolder;
    public LiveData<PagedList<UserBaseBean>> pagedList;
    public LiveData<RequestResult> networkState;

    public UserListViewModel() {
        // map is lazy: createPagedList runs only while pagedList or networkState is observed, and
        // both switchMaps share the one holder made for each query value.
        pagingDataHolder = Transformations.map(query, new PagedListMapper(this));
        pagedList = Transformations.switchMap(pagingDataHolder, new PagedListExtractor(this));
        networkState = Transformations.switchMap(pagingDataHolder, new NetworkStateExtractor(this));
    }

    public void search(UserFilter query) {
        new UserFilter().copyFrom(query);
        this.query.setValue(query);
    }

    public final PagedLiveHolder<UserBaseBean> createPagedList(UserFilter params) {
        // 分页配置
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        // Pages hold 20 users and the prefetch distance is 5, so when the user scrolls within 5
        // items of the loaded end, loadAfter is asked for the next page.
        builder.setPageSize(20);
        builder.setInitialLoadSizeHint(20);
        builder.setEnablePlaceholders(false);
        builder.setPrefetchDistance(5);
        PagedList.Config config = builder.build();
        UserPageDataSource.Factory factory = new UserPageDataSource.Factory(params);
        // Loads run on the IO executor, which lets UserPageDataSource block on execute().
        // loadInitial does not read the initial key of 0; it always requests page 1.
        LiveData pagedList = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(0).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
        PagedLiveHolder<UserBaseBean> holder =
                new PagedLiveHolder<>(pagedList, factory.networkState, factory.refresher);
        return holder;
    }

    public void retry() {
        // This is null until a query has been set and the chain observed; in that case retry does
        // nothing.
        PagedLiveHolder<UserBaseBean> holder = pagingDataHolder.getValue();
        if (holder != null) {
            //通过weakrefrence 的datasource
            PagedLiveHolder.RefreshCallback refresher = holder.refresher;
            if (refresher != null) {
                refresher.refresh();
            }
        }
    }

    public UserFilter getQuery() {
        return query.getValue();
    }

    public void setQuery(UserFilter query) {
        this.query.setValue(query);
    }

    public static class ViewModelFactory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (!UserListViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            //noinspection unchecked
            return (T) new UserListViewModel();
        }
    }
}
