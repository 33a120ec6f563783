/*
 * Loads pages of feed items of one query type through blocking FeedApi.fetchTrendList calls, ten
 * per page, and reports progress to a LiveData shared with its factory. Before handing a page to
 * Paging, each load renumbers every item's media from 1. A page of 10 or more items yields the
 * next page number as key, while a shorter page ends paging. The nested factory makes a new source
 * on each create(), gives it the same loadState, and keeps a weak reference to the newest one for
 * DynamicRefreshHandler.
 */
package app.feed.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.annotation.NonNull;

import app.chat.session.AppServices;
import app.dynamic.model.DynamicItem;
import app.dynamic.model.QueryDynamicReq;
import app.dynamic.model.StationMediaBean;
import app.model.LocationInfo;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.List;

public class DynamicDataSource extends PageKeyedDataSource<Integer, DynamicItem> {

    /**
     * Copied into every request by buildRequest.
     */
    public int queryType;

    /**
     * The factory's single LiveData, shared by every source it creates. It is written with
     * postValue, which may be called from the background fetch thread.
     */
    public MutableLiveData<RequestResult> loadState;

    public DynamicDataSource(int queryType,MutableLiveData<RequestResult> loadState) {
        this.queryType = queryType;
        this.loadState = loadState;
    }



    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DynamicItem> callback) {
        try {
            // Only the initial load posts running and success; loadAfter posts failures alone.
            loadState.postValue(RequestResult.running);
            // The request is always page 1 of 10, whatever key Paging passes in.
            Response<ApiResponse<List<DynamicItem>>> response = FeedApi.fetchTrendList(
                    buildRequest(1, 10)
            ).execute();
            // A non-200 in response.code() is reported with response.message(). A 200 whose body code is
            // not 200 is reported with the body's own code and message.
            if (response.code() == 200) {
                ApiResponse<List<DynamicItem>> resp = response.body();
                if (resp.code == 200) {
                    loadState.postValue(RequestResult.success);

                      List<DynamicItem> dataList = resp.getData();

                    String message = "dynamic  loadInitial list size:"+dataList.size();

                    // media ids are numbered from 1 within each item
                    for (DynamicItem dynamicItem : dataList) {

                        List<StationMediaBean> mediaList = dynamicItem.getDynamicImageVos();

                        if (mediaList!=null&&mediaList.size()>0){

                            // Example: an item with three media gets ids 1, 2 and 3, replacing the
                            // ids from the server. These are the same objects passed to the
                            // callback, so the list sees the new ids.
                            for (int i = 0; i < mediaList.size(); i++) {
                                StationMediaBean media = mediaList.get(i);
                                media.setId(i+1);
                            }

                        }

                    }


                    // Previous key is always null. 10 or more items set next key 2; fewer items
                    // end paging after this page.
                    if (resp.data.size()>=10){
                        callback.onResult(resp.data, 0, resp.data.size(), null, 2);
                    }else {
                        callback.onResult(resp.data, 0, resp.data.size(), null, null);
                    }


                }else {
                    loadState.postValue(RequestResult.failure(resp.code,resp.message));

                }
            }else {

                loadState.postValue(RequestResult.failure(response.code(), response.message()));
            }
        } catch (Exception e) {
            // Any exception, including one from a null body or null data list, is reported as a
            // network interruption.
            loadState.postValue(RequestResult.netInterrupt);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicItem> callback) {
        String message = "dynamic DataSource  loadBefore,parms:"+params.requestedLoadSize+" ,"+params.key;


    }

    /**
     * Uses params.key as the page number. The media id numbering matches the initial load.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicItem> callback) {
        String message = "dynamic  loadAfter,parms:"+params.requestedLoadSize+" ,"+params.key;
        try {

            // params.key is the page number produced by the previous page, starting at 2.
            Response<ApiResponse<List<DynamicItem>>> response = FeedApi.fetchTrendList(
                    buildRequest(params.key, 10)
            ).execute();
            if (response.code() == 200) {
                ApiResponse<List<DynamicItem>> resp = response.body();
                if (resp.code == 200) {
                    List<DynamicItem> dataList = resp.getData();

                    String sizeMessage = "dynamic  loadAfter list size:"+dataList.size();
                    for (DynamicItem dynamicItem : dataList) {

                        List<StationMediaBean> mediaList = dynamicItem.getDynamicImageVos();

                        if (mediaList!=null&&mediaList.size()>0){

                            for (int i = 0; i < mediaList.size(); i++) {
                                StationMediaBean media = mediaList.get(i);
                                media.setId(i+1);
                            }

                        }

                    }

                    // Only a full page of 10 moves on to params.key+1. For example, 10 items on page
                    // 3 lead to page 4, while 7 items end paging.
                    if (resp.data.size()>=10){
                        callback.onResult(resp.data, params.key+1);
                    }else {
                        callback.onResult(resp.data, null);
                    }



                }else {
                    // Shares loadState with the initial load, so a failure on a later page
                    // replaces the earlier success.
                    loadState.postValue(RequestResult.failure(resp.code,resp.message));
                }
            }else {

                loadState.postValue(RequestResult.failure(response.code(), response.message()));
            }
        } catch (Exception e) {
            loadState.postValue(RequestResult.netInterrupt);
        }
    }

    public static class DynamicDataSourceFactory
            extends DataSource.Factory<Integer, DynamicItem> {


        public int queryType;
        public WeakReference<DynamicDataSource> dataSourceRef;


        /**
         * One instance per factory that survives invalidation, so observers keep the same LiveData
         * across refreshes.
         */
        public MutableLiveData<RequestResult> loadState = new MutableLiveData<>();

        public PagedLiveHolder.RefreshCallback refreshHandler;



        public DynamicDataSourceFactory(int qt) {
            queryType = qt;
            // The handler keeps this factory so it can reach dataSourceRef when asked to refresh.
            refreshHandler = new DynamicRefreshHandler(this);
        }

        @NonNull
        @Override
        public DataSource<Integer, DynamicItem> create() {
            // A fresh source per call, because Paging never reuses an invalidated DataSource.
            DynamicDataSource source = new DynamicDataSource(queryType,loadState);

            this.dataSourceRef = new WeakReference<>(source);
            return source;
        }
    }

    /**
     * Reads the current location from AppServices on every call, so each page request carries the
     * location at that moment.
     */
    public final QueryDynamicReq buildRequest(int page, int size){
        LocationInfo info = AppServices.getInstance().locationInfo;
        QueryDynamicReq  req = new QueryDynamicReq();
        req.setLocationInfo(info);
        req.setPn(page);
        req.setPs(size);
        req.setQueryType(queryType);
        return req;
    }

}
