package app.feed.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.dynamic.model.DynamicItem;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import b.p.D;
import b.p.E;
import b.t.o;

import java.util.concurrent.Executor;

public class DynamicViewModel extends D{


    public LiveData<o<DynamicItem>> pagedList;
    public LiveData<RequestResult> networkState;
    public DynamicDataSource.DynamicDataSourceFactory factory;
    public PagedLiveHolder.RefreshCallback refreshHandler;



    public DynamicViewModel(int qt) {
        factory = new DynamicDataSource.DynamicDataSourceFactory(qt);

        // The same object the factory passes to each source, so it reports states from every load,
        // including those after a refresh.
        networkState = factory.loadState;

       refreshHandler = factory.refreshHandler;

    }






    /**
     * Built on first call only; later calls return the same instance.
     */
    public LiveData<o<DynamicItem>> getPagedList() {
        if (pagedList == null) {

            // page size 10, initial load 10, no placeholders, prefetch distance 2
            o.b_2.a_2 configBuilder = new o.b_2.a_2();
            configBuilder.a(10);
            configBuilder.c_4 = 10;
            configBuilder.d = false;
            configBuilder.b = 2;
            o.b_2 config = configBuilder.a();

            DynamicDataSource.DynamicDataSourceFactory sourceFactory = factory;
            Executor fetchExecutor = b.c.a.a.c_2.c;
            if (sourceFactory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            // The initial load in DynamicDataSource ignores this key and always asks for page 1.
            Integer initialLoadKey = 0;
            Executor notifyExecutor = b.c.a.a.c_2.c();
            pagedList = new b.t.l(fetchExecutor, initialLoadKey, sourceFactory, config, notifyExecutor, fetchExecutor).b_4;
        }
        return pagedList;
    }

    public void refresh() {
        if (refreshHandler != null) {
            refreshHandler.refresh();
        }
    }


    public static class DynamicViewModelFactory implements E.b_2 {
        public int queryType;


        public DynamicViewModelFactory(int qt) {
            queryType = qt;
        }

        /**
         * Accepts DynamicViewModel or a subtype; any other class throws. Each instance it makes
         * uses the queryType given here.
         */
        @NonNull
        @Override
        public <T extends D> T a(@NonNull Class<T> modelClass) {
            if (!DynamicViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new DynamicViewModel(queryType);
        }
    }
}
