/*
 * Loads one user's dynamics page by page for the Paging library, using synchronous calls to the
 * user-dynamics endpoint with 10 items per page. Before a page is handed over, each item's image
 * list is renumbered with ids starting at 1. The nested factory creates a new source per list
 * build and shares one networkState LiveData among them. It also keeps a weak reference to the
 * newest source so DataSourceRefresher can invalidate it. A page shorter than 10 items ends
 * loading.
 */
package app.feed.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.annotation.NonNull;

import app.dynamic.model.DynamicItem;
import app.dynamic.model.QueryUserDynamicReq;
import app.dynamic.model.StationMediaBean;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import retrofit2.Call;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 分页数据获取数据源类
 */
public class DynamicDataSource2 extends PageKeyedDataSource<Integer, DynamicItem> {

    /**
     * Copied from the factory when the source is created.
     */
    public long userId;
    /**
     * Shared with the factory. It is written with postValue because the loads run on the fetch
     * executor.
     */
    public MutableLiveData<RequestResult> networkState;

    public DynamicDataSource2(long userId, MutableLiveData<RequestResult> networkState) {
        this.userId = userId;
        this.networkState = networkState;
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DynamicItem> callback) {
        //加载初始化数据
        try {
            // RUNNING is posted only for the first page, before the blocking call.
            networkState.postValue(RequestResult.RUNNING_STATE);

            // 直接进行网络请求
            QueryUserDynamicReq req = new QueryUserDynamicReq();
            req.setUserId(userId);
            // Page numbers are 1-based: the first page is 1 and later keys start at 2.
            req.setPn(1);
            req.setPs(10);

            Call<ApiResponse<List<DynamicItem>>> result = FeedApi.fetchUserDynamics(req);
            // Blocking call. Any exception it or the following code throws, including a failed
            // conversion, is reported as NET_INTERRUPT by the catch.
            Response<ApiResponse<List<DynamicItem>>> rsp = result.execute();

            if (rsp.code() == 200) {
                ApiResponse<List<DynamicItem>> dataRsp = rsp.body();
                // An HTTP 200 can still carry a failing body code; that code and message are
                // reported instead.
                if (dataRsp.code != 200) {
                    networkState.postValue(RequestResult.failure(dataRsp.code, dataRsp.message));
                } else {
                    networkState.postValue(RequestResult.SUCCESS_STATE);
                    List<StationMediaBean> recourseList = null;
                    // Renumbers each item's images 1..n in list order, so three images get ids 1,
                    // 2 and 3. Numbering restarts for every item, and items whose image list is
                    // null or empty are skipped.
                    for (DynamicItem item : dataRsp.getData()) {
                        recourseList = item.getDynamicImageVos();
                        if (recourseList != null && recourseList.size() > 0) {
                            for (int i = 0; i < recourseList.size(); i++) {
                                recourseList.get(i).setId(i + 1);
                            }
                        }
                    }
                    // Ten or more items mean there may be more, so loadAfter will run with key 2.
                    // Fewer than 10 give a null next key and no further loads.
                    if (dataRsp.data.size() >= 10) {
                        callback.onResult(dataRsp.data, 0, dataRsp.data.size(), null, 2);
                    } else {
                        callback.onResult(dataRsp.data, 0, dataRsp.data.size(), null, null);
                    }
                }
            }else{
                // HTTP-level failure. On this and the other failure paths no page reaches the
                // callback.
                networkState.postValue(RequestResult.failure(rsp.code(), rsp.message()));
            }
        } catch (Exception e) {
            networkState.postValue(RequestResult.NET_INTERRUPT);
        }

    }

    /**
     * The first page has a null previous key, so there is no earlier page to supply.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicItem> callback) {
        String logText = "Trend DataSource  loadBefore,parms:" + params.requestedLoadSize + " ," + params.key;
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicItem> callback) {
        String logText = "dynamic  loadAfter,parms:" + params.requestedLoadSize + " ," + params.key;
        //加载后面分页数据函数 ，参数parm 是页数 ，参数callback 是加载数据适配器。这个比较复杂。要根据返回的数据判断是否还有更多的数据
        try {
           // The key is the page number from the previous result: 2 after the first page, then 3,
           // 4 and so on.
           int pn = (int) params.key;
            QueryUserDynamicReq req = new QueryUserDynamicReq();
            req.setUserId(userId);
            req.setPn(pn);
            req.setPs(10);

            Call<ApiResponse<List<DynamicItem>>> result = FeedApi.fetchUserDynamics(req);
            Response<ApiResponse<List<DynamicItem>>> rsp = result.execute();
            List<StationMediaBean> recourseList = null;
            if (rsp.code() == 200) {
                ApiResponse<List<DynamicItem>> dataRsp = rsp.body();
                if (dataRsp.code == 200) {
                    // Same image renumbering as the first page, so ids follow one rule whichever
                    // load produced the item.
                    for (DynamicItem item : dataRsp.getData()) {
                        recourseList = item.getDynamicImageVos();
                        if (recourseList != null && recourseList.size() > 0) {
                            for (int i = 0; i < recourseList.size(); i++) {
                                recourseList.get(i).setId(i + 1);
                            }
                        }
                    }
                    // For example, key 3 with 10 items gives next key 4, while 4 items give null
                    // and end paging.
                    if (dataRsp.data.size() >= 10) {
                        callback.onResult(dataRsp.data, (int) (params.key) + 1);
                    } else {
                        callback.onResult(dataRsp.data, null);
                    }
                } else {
                    // Errors on later pages only update networkState; no RUNNING state was posted
                    // before them.
                    networkState.postValue(RequestResult.failure(dataRsp.code, dataRsp.message));
                }
            }else{
                networkState.postValue(RequestResult.failure(rsp.code(), rsp.message()));
            }
        } catch (Exception e) {
            networkState.postValue(RequestResult.NET_INTERRUPT);
        }

    }


    /**
     * Built once per DynamicViewModel2. LivePagedListBuilder calls create() for the first list and
     * again after every invalidate.
     */
    public static class DynamicDataSourceFactory extends DataSource.Factory<Integer, DynamicItem> {

        public long userId;

        /**
         * One status LiveData for all sources this factory creates, so observers keep it across
         * refreshes.
         */
        public MutableLiveData<RequestResult> networkState = new MutableLiveData<>();
        //刷新回调
        public PagedLiveHolder.RefreshCallback retryHandler = new DataSourceRefresher(this);

        public DynamicDataSourceFactory(long userId) {

            this.userId = userId;
        }


        /**
         * 保留一份弱引用对象
         */
        public WeakReference<DynamicDataSource2> sourceRef;


        @NonNull
        @Override
        public DataSource<Integer, DynamicItem> create() {
            //创建
            DynamicDataSource2 source = new DynamicDataSource2(userId, networkState);
            // Overwritten on each create(), so DataSourceRefresher reaches the current source. The
            // reference is weak, so an old source can still be collected.
            sourceRef = new WeakReference<>(source);

            return source;
        }
    }
}
