package app.user.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import b.b.a.E;
import b.p.D;
import b.p.u;
import b.t.l;
import b.t.o;

import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;

public class UserListViewModel extends D {

    public u<UserFilter> query = new u<>();
    public LiveData<PagedLiveHolder<UserBaseBean>> pagingDataHolder;
    public LiveData<o<UserBaseBean>> pagedList;
    public LiveData<RequestResult> networkState;

    /**
     * query feeds PagedListMapper, which builds a holder per filter. pagedList and networkState
     * are then derived from those holders through the two extractors.
     */
    public UserListViewModel() {
        pagingDataHolder = E.a(query, new PagedListMapper(this));
        pagedList = E.b(pagingDataHolder, new PagedListExtractor(this));
        networkState = E.b(pagingDataHolder, new NetworkStateExtractor(this));
    }

    public void search(UserFilter query) {
        new UserFilter().copyFrom(query);
        this.query.a(query);
    }

    /**
     * Every call builds a new factory and data source, so a new filter starts again from page 1.
     */
    public final PagedLiveHolder<UserBaseBean> createPagedList(UserFilter params) {
        // 分页配置
        o.b_2.a_2 builder = new o.b_2.a_2();
        // Keep these 20s equal to the 20 in UserPageDataSource, which takes a page of 20 or more
        // as the sign that another page exists.
        builder.a(20);
        builder.c_4 = 20;
        builder.d = false;
        builder.b = 5;
        o.b_2 config = builder.a();
        UserPageDataSource.Factory factory = new UserPageDataSource.Factory(params);
        // UserPageDataSource never reads the 0 passed here, because its first load always requests
        // page 1.
        LiveData pagedList = new l(b.c.a.a.c_2.c, (Object) 0, factory, config, b.c.a.a.c_2.b, b.c.a.a.c_2.c).b_4;
        PagedLiveHolder<UserBaseBean> holder =
                new PagedLiveHolder<>(pagedList, factory.networkState, factory.refresher);
        return holder;
    }

    /**
     * Retry goes through the refresher to the latest data source. If that source has already been
     * collected, nothing happens.
     */
    public void retry() {
        PagedLiveHolder<UserBaseBean> holder = pagingDataHolder.a();
        if (holder != null) {
            //通过weakrefrence 的datasource
            PagedLiveHolder.RefreshCallback refresher = holder.refresher;
            if (refresher != null) {
                refresher.refresh();
            }
        }
    }

    public UserFilter getQuery() {
        return query.a();
    }

    public void setQuery(UserFilter query) {
        this.query.a(query);
    }

    public static class ViewModelFactory implements b.p.E.b_2 {
        @NonNull
        @Override
        public <T extends D> T a(@NonNull Class<T> modelClass) {
            // modelClass must be UserListViewModel or a subclass of it. Any other class throws
            // IllegalArgumentException.
            if (!UserListViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            //noinspection unchecked
            return (T) new UserListViewModel();
        }
    }
}
