/*
 * Loads program items page by page for the Paging library. Each request is built from a filter
 * plus the app-wide location settings and sent synchronously to the channel search endpoint. The
 * nested factory makes a new source every time the paged list is built or rebuilt. It hands every
 * source the same networkState LiveData, so observers keep one status stream across invalidations.
 * It also keeps a weak reference to the newest source so a refresh handler can reach it. Loading
 * stops once a page comes back with fewer than 10 items.
 */
package app.feed.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.annotation.NonNull;

import app.chat.session.AppServices;
import app.dynamic.model.ProgramAttr;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.QueryProgramReq;
import app.model.LocationInfo;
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
public class ChannelDataSource extends PageKeyedDataSource<Integer, ProgramItem> {

    /**
     * fetchChannels is static in FeedApi, so calls made through this instance behave exactly like
     * static calls.
     */
    public FeedApi api;

    public ProgramAttr filter;
    /**
     * Shared with the factory and every sibling source. It is written with postValue because loads
     * run on the fetch executor, not the main thread.
     */
    public MutableLiveData<RequestResult> networkState;

    public ChannelDataSource(ProgramAttr attr, MutableLiveData<RequestResult> networkState) {
        this.filter = attr;
        this.networkState = networkState;
        this.api = new FeedApi();
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ProgramItem> callback) {
        //加载初始化数据
        try {
            // RUNNING is posted before the blocking request, so progress shows during the first
            // page; later pages never post it.
            networkState.postValue(RequestResult.RUNNING_STATE);
            // 直接进行网络请求

            QueryProgramReq req = buildRequest(1, 10);
            // Always asks for page 1 with size 10; no key from params is read here.
            Call<ApiResponse<List<ProgramItem>>> result = api.fetchChannels(req);
            // execute() blocks the calling thread. Any I/O or conversion exception ends up in the
            // catch below as NET_INTERRUPT.
            Response<ApiResponse<List<ProgramItem>>> rsp = result.execute();
            if (rsp.code() == 200) {
                ApiResponse<List<ProgramItem>> dataRsp = rsp.body();
                // An HTTP 200 can still carry an error code in the body; in that case the body's
                // own code and message are reported.
                if (dataRsp.code != 200) {
                    networkState.postValue(RequestResult.failure(dataRsp.code, dataRsp.message));
                } else {
                    networkState.postValue(RequestResult.SUCCESS_STATE);
                    // A full page of 10 means there may be more, so the next key is 2. For
                    // example, 10 items make loadAfter run with key 2, while 6 items give a null
                    // next key and nothing further loads. Position 0 and a total equal to the list
                    // size follow from placeholders being off.
                    if (dataRsp.data.size() >= 10) {
                        callback.onResult(dataRsp.data, 0, dataRsp.data.size(), null, 2);
                    } else {
                        callback.onResult(dataRsp.data, 0, dataRsp.data.size(), null, null);
                    }
                }
            }else{
                // Transport-level failure, reported with the HTTP status and reason. On this and
                // the other failure paths no page is passed to the callback; only networkState
                // reports it.
                networkState.postValue(RequestResult.failure(rsp.code(), rsp.message()));
            }
        } catch (Exception e) {
            networkState.postValue(RequestResult.NET_INTERRUPT);
        }

    }

    /**
     * The first page is published with a null previous key, so there is never an earlier page to
     * supply here.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProgramItem> callback) {
        String logText = "Channel DataSource  loadBefore,parms:" + params.requestedLoadSize + " ," + params.key;

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProgramItem> callback) {
        String logText = "Channel  loadAfter,parms:" + params.requestedLoadSize + " ," + params.key;
        //加载后面分页数据函数 ，参数parm 是页数 ，参数callback 是加载数据适配器。这个比较复杂。要根据返回的数据判断是否还有更多的数据
        try {
            // The page number is the key produced by the previous load: 2 after the first page,
            // then 3, 4 and so on.
            QueryProgramReq req = buildRequest((int) params.key, 10);
            Call<ApiResponse<List<ProgramItem>>> result = api.fetchChannels(req);
            Response<ApiResponse<List<ProgramItem>>> rsp = result.execute();
            String responseText = "request user list response code:" + rsp.code();
            if (rsp.code() == 200) {
                ApiResponse<List<ProgramItem>> dataRsp = rsp.body();
                if (dataRsp.code == 200) {
                    // Same end-of-data rule as the first page: key 3 returning 10 items yields
                    // next key 4, while fewer than 10 yields null and ends loading.
                    if (dataRsp.data.size() >= 10) {
                        callback.onResult(dataRsp.data, (int) (params.key) + 1);
                    } else {
                        callback.onResult(dataRsp.data, null);
                    }
                } else {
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
     * Copies the current filter fields and the location from AppServices settings into a request.
     * pn is 1-based as both load methods use it, and filter.type must be non-null because its code
     * is read.
     */
    public final QueryProgramReq buildRequest(int pn, int pageSize) {
        LocationInfo loc = AppServices.getInstance().settings;
        QueryProgramReq params = new QueryProgramReq();
        //位置信息
        params.setLocationInfo(loc);
        //	城市ID
        params.setCityId(filter.city);
        //	性别
        params.setGender(filter.sex);
        //优先类型
        params.setPriorityType(filter.residue);
        //节目类型
        params.setProgrammeId(filter.type.code);
        //页码
        params.setPn(pn);
        //分页大小
        params.setPs(pageSize);
        return params;
    }

    /**
     * Built once per filter by ChannelViewModel. LivePagedListBuilder calls create() for the first
     * list and again after every invalidate.
     */
    public static class ChannelDataSourceFactory extends DataSource.Factory<Integer, ProgramItem> {

        /**
         * One LiveData per factory, passed into every source it creates, so observed status
         * survives source replacement.
         */
        public MutableLiveData<RequestResult> networkState = new MutableLiveData<>();

        public ProgramAttr filter;

        /**
         * Weak, so holding the newest source here does not keep an invalidated one alive.
         */
        public WeakReference<ChannelDataSource> sourceRef;
        //刷新回调
        public PagedLiveHolder.RefreshCallback retryHandler = new ProgramRefreshHandler(this);


        public ChannelDataSourceFactory(ProgramAttr filter) {
            this.filter = filter;
        }

        @NonNull
        @Override
        public DataSource<Integer, ProgramItem> create() {
            //创建
            ChannelDataSource source = new ChannelDataSource(filter, networkState);
            // Overwritten on every create(), so anything reading sourceRef sees the current source
            // rather than an old one.
            sourceRef = new WeakReference<>(source);

            return source;
        }


    }


}
