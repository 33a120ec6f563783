/*
 * Exposes the feed for one query type as LiveData of a PagedList plus LiveData of the load state,
 * both driven by a DynamicDataSourceFactory it creates. getPagedList builds the paged LiveData
 * once, on first use, and fetches on the IO executor. refresh invalidates the current source, and
 * the replacement reloads from page 1. The nested factory lets ViewModelProvider construct it with
 * a query type.
 */
package app.feed.repo;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.dynamic.model.DynamicItem;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import java.util.concurrent.Executor;

public class DynamicViewModel extends ViewModel {


    public LiveData<PagedList<DynamicItem>> pagedList;
    public LiveData<RequestResult> networkState;
    public DynamicDataSource.DynamicDataSourceFactory factory;
    public PagedLiveHolder.RefreshCallback refreshHandler;



    public DynamicViewModel(int qt) {
        factory = new DynamicDataSource.DynamicDataSourceFactory(qt);

        // The factory's own loadState object, so it keeps reporting after each refresh.
        networkState = factory.loadState;

       refreshHandler = factory.refreshHandler;

    }






    /**
     * Built lazily on the first call and cached; every later call returns the same LiveData.
     */
    public LiveData<PagedList<DynamicItem>> getPagedList() {
        if (pagedList == null) {

            // page size 10, initial load 10, no placeholders, prefetch distance 2
            PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
            configBuilder.setPageSize(10);
            configBuilder.setInitialLoadSizeHint(10);
            configBuilder.setEnablePlaceholders(false);
            configBuilder.setPrefetchDistance(2);
            PagedList.Config config = configBuilder.build();

            DynamicDataSource.DynamicDataSourceFactory sourceFactory = factory;
            // Loads run on this background executor, which is why the sources post state with
            // postValue.
            Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            if (sourceFactory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            // The key is passed to Paging, but DynamicDataSource.loadInitial ignores it and always
            // requests page 1.
            Integer initialLoadKey = 0;
            pagedList = new LivePagedListBuilder<>(sourceFactory, config).setInitialLoadKey(initialLoadKey).setFetchExecutor(fetchExecutor).build();
        }
        return pagedList;
    }

    public void refresh() {
        if (refreshHandler != null) {
            refreshHandler.refresh();
        }
    }


    public static class DynamicViewModelFactory implements ViewModelProvider.Factory {
        public int queryType;


        public DynamicViewModelFactory(int qt) {
            queryType = qt;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Any class that is neither DynamicViewModel nor a subclass of it is rejected.
            if (!DynamicViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new DynamicViewModel(queryType);
        }
    }
}
