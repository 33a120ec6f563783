/*
 * Exposes a paged list of one user's dynamics, its network status and a retry action, all wired
 * from a single DynamicDataSourceFactory built in the constructor. The nested factory lets
 * ViewModelProvider construct it with the user id.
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

public class DynamicViewModel2 extends ViewModel {

    public LiveData<PagedList<DynamicItem>> pagedList;

    public LiveData<RequestResult> networkState;
    public DynamicDataSource2.DynamicDataSourceFactory dynamicFactory;

    public PagedLiveHolder.RefreshCallback retryHandler;



    /**
     * networkState and retryHandler come from the factory, so the status seen here is the LiveData
     * every created source posts to.
     */
    public DynamicViewModel2(long userId) {
        //生成实际的数据信息
        this.dynamicFactory = new DynamicDataSource2.DynamicDataSourceFactory(userId);
        this.networkState = dynamicFactory.networkState;
        this.retryHandler = dynamicFactory.retryHandler;

        //PagedList配置
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        // Page size and initial hint of 10 match the data source, which treats fewer than 10 items
        // as the last page.
        builder.setPageSize(10); //设置每次加载的数据的大小
        builder.setInitialLoadSizeHint(10); //初始加载的大小
        builder.setEnablePlaceholders(false);//不开启占位数据
        builder.setPrefetchDistance(2);//预加载点
        PagedList.Config config = builder.build();

        // DynamicDataSource2.loadInitial reads no key and always asks for page 1.
        Integer initialKey = 0;
        // Loads run on this IO executor, which is where the data source's blocking execute() calls
        // happen.
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (dynamicFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        } else {
            pagedList = new LivePagedListBuilder<>(dynamicFactory, config).setInitialLoadKey(initialKey).setFetchExecutor(fetchExecutor).build();
        }
    }


    public LiveData<PagedList<DynamicItem>> getPagedList() {
        return pagedList;
    }

    /**
     * Delegates to DataSourceRefresher, which invalidates the current source so the list reloads
     * from page 1.
     */
    public void retry() {
        if (retryHandler != null) {
            retryHandler.refresh();
        }

    }


    /**
     * DynamicViewModel2 的创建工厂
     */
    public static class DynamicViewModelFactory implements ViewModelProvider.Factory {
        //用户id
        public long userId;


        /**
         * Keeps the user id so create() can pass it to the ViewModel constructor.
         */
        public DynamicViewModelFactory(long userId) {
            this.userId = userId;
        }

        @SuppressWarnings({"unchecked", "CastToConcreteClass"})
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Requesting any other class throws IllegalArgumentException.
            if (DynamicViewModel2.class.isAssignableFrom(modelClass)) {
                return (T) new DynamicViewModel2(userId);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }


}
