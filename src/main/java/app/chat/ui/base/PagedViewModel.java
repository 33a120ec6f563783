/*
 * Lazily builds a paged list of DynamicInfo items over a shared
 * DynamicPagingSource.DataSourceFactory. The constructor takes the factory's network-state
 * LiveData and refresh callback, so the UI can observe load status and ask for a refresh. The
 * paged LiveData is built on the first getPagedList call and reused after that.
 * PagedViewModelFactory builds instances for a ViewModelProvider.
 */
package app.chat.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.model.DynamicInfo;
import app.social.request.PagedLiveHolder;
import app.net.adapter.RequestResult;

import java.util.concurrent.Executor;

public class PagedViewModel extends ViewModel {

    public LiveData<PagedList<DynamicInfo>> pagedList;

    public LiveData<RequestResult> networkState;

    /**
     * Public and mutable, so getPagedList checks it for null before building.
     */
    public DynamicPagingSource.DataSourceFactory dataSourceFactory;
    public PagedLiveHolder.RefreshCallback refreshHandler;

    public PagedViewModel() {
        dataSourceFactory = new DynamicPagingSource.DataSourceFactory();
        networkState = dataSourceFactory.stateLiveData;
        refreshHandler = dataSourceFactory.refreshCallback;
    }

    /**
     * Later calls return the same LiveData, so observers re-attached on resume keep the loaded
     * pages.
     */
    public LiveData<PagedList<DynamicInfo>> getPagedList() {
        if (pagedList == null) {
            PagedList.Config.Builder builder = new PagedList.Config.Builder();
            // With pages of 10, no placeholders and a prefetch distance of 2, the next page of 10
            // is requested once the user scrolls within 2 items of the loaded end.
            builder.setPageSize(10);
            builder.setInitialLoadSizeHint(10);
            builder.setEnablePlaceholders(false);
            builder.setPrefetchDistance(2);
            PagedList.Config build = builder.build();
            DynamicPagingSource.DataSourceFactory factory = dataSourceFactory;
            Executor fetchExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor();
            if (factory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            // Paging starts at key 0; the data source decides what later keys mean.
            Integer initialKey = 0;
            // Loads run on the architecture components' IO thread executor, not the main thread.
            pagedList = new LivePagedListBuilder<>(factory, build).setInitialLoadKey(initialKey)
                    .setFetchExecutor(fetchExecutor).build();
        }

        return pagedList;
    }

    /**
     * Does nothing if no refresh callback was taken from the factory.
     */
    public void refresh() {
        if (refreshHandler != null) {
            refreshHandler.refresh();
        }
    }

    public static class PagedViewModelFactory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Any class that PagedViewModel is not assignable from is rejected here, not silently
            // built.
            if (!PagedViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new PagedViewModel();
        }
    }
}
