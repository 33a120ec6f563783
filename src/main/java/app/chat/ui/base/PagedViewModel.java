package app.chat.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import b.p.D;
import b.p.E;
import b.t.l;
import b.t.o;

import app.model.DynamicInfo;
import app.social.request.PagedLiveHolder;
import app.net.adapter.RequestResult;

import java.util.concurrent.Executor;

/**
 * Holds the paged dynamic list and the network state for DynamicListFragment. The list is built
 * only on the first getPagedList call.
 */
public class PagedViewModel extends D {

    public LiveData<o<DynamicInfo>> pagedList;

    public LiveData<RequestResult> networkState;

    public DynamicPagingSource.DataSourceFactory dataSourceFactory;
    public PagedLiveHolder.RefreshCallback refreshHandler;

    /**
     * networkState and refreshHandler are read from the same factory instance that getPagedList
     * later passes in.
     */
    public PagedViewModel() {
        dataSourceFactory = new DynamicPagingSource.DataSourceFactory();
        networkState = dataSourceFactory.stateLiveData;
        refreshHandler = dataSourceFactory.refreshCallback;
    }

    public LiveData<o<DynamicInfo>> getPagedList() {
        // Built once and cached, so every later call returns the same LiveData.
        if (pagedList == null) {
            o.b_2.a_2 builder = new o.b_2.a_2();
            builder.a(10);
            builder.c_4 = 10;
            builder.d = false;
            builder.b = 2;
            o.b_2 build = builder.a();
            DynamicPagingSource.DataSourceFactory factory = dataSourceFactory;
            Executor fetchExecutor = b.c.a.a.c_2.c;
            // dataSourceFactory is public, so a null assigned after construction fails here.
            if (factory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            // Paging starts at key 0.
            Integer initialKey = 0;
            Executor notifyExecutor = b.c.a.a.c_2.c();
            pagedList = new l(fetchExecutor, initialKey, factory,
                    build, notifyExecutor, fetchExecutor).b_4;
        }

        return pagedList;
    }

    /**
     * Does nothing when refreshHandler is null. It is public and only copied from the factory in
     * the constructor.
     */
    public void refresh() {
        if (refreshHandler != null) {
            refreshHandler.refresh();
        }
    }

    public static class PagedViewModelFactory implements E.b_2 {

        @NonNull
        @Override
        public <T extends D> T a(@NonNull Class<T> modelClass) {
            // Rejects any class that is not PagedViewModel or a subclass of it.
            if (!PagedViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new PagedViewModel();
        }
    }
}
