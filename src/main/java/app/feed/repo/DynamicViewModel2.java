package app.feed.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.dynamic.model.DynamicItem;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import b.p.D;
import b.p.E;

import java.util.concurrent.Executor;

public class DynamicViewModel2 extends D {

    public LiveData<b.t.o<DynamicItem>> pagedList;

    public LiveData<RequestResult> networkState;
    public DynamicDataSource2.DynamicDataSourceFactory dynamicFactory;

    public PagedLiveHolder.RefreshCallback retryHandler;



    /**
     * Builds the paged data once for a fixed userId, so another user needs a new view model.
     */
    public DynamicViewModel2(long userId) {
        //生成实际的数据信息
        this.dynamicFactory = new DynamicDataSource2.DynamicDataSourceFactory(userId);
        // State and refresh handler belong to the factory, so they stay valid across every source
        // it creates.
        this.networkState = dynamicFactory.networkState;
        this.retryHandler = dynamicFactory.retryHandler;

        //PagedList配置
        b.t.o.b_2.a_2 builder = new b.t.o.b_2.a_2();
        // Sizes of 10 match the 10-item requests and the full-page test in DynamicDataSource2.
        builder.a(10); //设置每次加载的数据的大小
        builder.c_4 = 10; //初始加载的大小
        builder.d = false;//不开启占位数据
        builder.b = 2;//预加载点
        b.t.o.b_2 config = builder.a();

        // The data source ignores this key and always starts at page 1.
        Integer initialKey = 0;
        Executor fetchExecutor = b.c.a.a.c_2.c;
        Executor notifyExecutor = b.c.a.a.c_2.c();
        if (dynamicFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        } else {
            pagedList = (new b.t.l(fetchExecutor, initialKey, dynamicFactory, config, notifyExecutor, fetchExecutor)).b_4;
        }
    }


    public LiveData<b.t.o<DynamicItem>> getPagedList() {
        return pagedList;
    }

    /**
     * Refreshes the newest source. Has no effect before the first source exists.
     */
    public void retry() {
        if (retryHandler != null) {
            retryHandler.refresh();
        }

    }


    /**
     * DynamicViewModel2 的创建工厂
     */
    public static class DynamicViewModelFactory implements E.b_2 {
        //用户id
        public long userId;


        public DynamicViewModelFactory(long userId) {
            this.userId = userId;
        }

        @SuppressWarnings({"unchecked", "CastToConcreteClass"})
        @NonNull
        @Override
        public <T extends D> T a(@NonNull Class<T> modelClass) {
            // Accepts DynamicViewModel2; any other class throws.
            if (DynamicViewModel2.class.isAssignableFrom(modelClass)) {
                return (T) new DynamicViewModel2(userId);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }


}
