/*
 * Loads pages of comments for one radio id through blocking FeedApi calls and feeds them to a
 * page-keyed Paging list. The initial load always asks for page 1 of 20; later loads use the key
 * as the page number. The nested factory creates a fresh source on each create(), copying its
 * current radioId into it. It keeps a weak reference to the newest source so CommentRefreshHandler
 * can invalidate it.
 */
package app.feed.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.annotation.NonNull;

import app.model.CommentInfo;
import app.model.CommentParam;
import app.net.adapter.ApiResponse;
import app.social.request.PagedLiveHolder;

import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentDataSource extends PageKeyedDataSource<Integer, CommentInfo> {


    /**
     * Copied from the factory at create() time, so a later setRadioId on the factory only affects
     * sources created after it.
     */
    public  Long radioId;

    public FeedApi apiClient ;

    public CommentDataSource(Long radioId) {
        this.radioId = radioId;
        apiClient = new FeedApi();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, CommentInfo> callback) {
        try {
            CommentParam param = new CommentParam();
            // params is ignored here: the request is always page 1 with size 20, whatever initial
            // key or load size Paging passes.
            param.setPn(1);
            param.setPs(20);
            param.setRadioId(radioId);
            // execute() blocks until the response arrives or throws, so the callback runs before
            // this method returns.
            Response<ApiResponse<List<CommentInfo>>> response = apiClient.fetchBanners(
                    param
            ).execute();
            // Both the HTTP status and the body's own code must be 200 before anything reaches the
            // callback.
            if (response.code() == 200) {
                ApiResponse<List<CommentInfo>> resp = response.body();
                if (resp.code == 200) {
                    // Previous key is null, so paging never goes backwards. For example, 20 items
                    // give next key 2 while 13 items give null and end paging.
                    if (resp.data.size()>=20){
                        callback.onResult(resp.data, 0, resp.data.size(), null, 2);
                    }else {
                        callback.onResult(resp.data, 0, resp.data.size(), null, null);
                    }

                }
            }
        } catch (Exception e) {
            // a failed load leaves the list unchanged
        }
    }

    /**
     * Left empty because loadInitial always passes null as the previous key.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CommentInfo> callback) {
    }

    /**
     * params.key is the page number to request; page size stays 20.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CommentInfo> callback) {
        String message = "comment  loadAfter,parms:"+params.requestedLoadSize+" ,"+params.key;
        try {

            CommentParam param = new CommentParam();
            // The first loadAfter gets key 2 from loadInitial, and each later one gets the key the
            // previous page produced.
            param.setPn(params.key);
            param.setPs(20);
            param.setRadioId(radioId);

            Response<ApiResponse<List<CommentInfo>>> response = apiClient.fetchBanners(
                    param
            ).execute();
            String codeMessage = "request trend list response code:" + response.code();
            if (response.code() == 200) {
                ApiResponse<List<CommentInfo>> resp = response.body();
                if (resp.code == 200) {
                    // A page counts as full here at 10 items, even though 20 are requested; only
                    // then does the next key become params.key+1.
                    if (resp.data.size()>=10){
                        callback.onResult(resp.data, params.key+1);
                    }else {
                        callback.onResult(resp.data, null);
                    }
                }
            }
        } catch (Exception e) {
            // a failed load leaves the list unchanged
        }
    }

    public static class CommentDataSourceFactory
            extends DataSource.Factory<Integer, CommentInfo> {


        /**
         * Replaced on every create(), so it points at the newest source only. It is the handle
         * CommentRefreshHandler uses to invalidate.
         */
        public WeakReference<CommentDataSource> dataSourceRef ;

        /**
         * Stays 0 until setRadioId is called, and sources made before that query radio 0.
         */
        public Long radioId = new Long(0);


        public PagedLiveHolder.RefreshCallback refreshHandler;



        public CommentDataSourceFactory() {
            new MutableLiveData<>();
            // The handler keeps this factory so it can reach dataSourceRef at refresh time.
            refreshHandler = new CommentRefreshHandler(this);
        }


        public void setRadioId(long radioId){
            this.radioId = radioId;
        }

        @NonNull
        @Override
        public DataSource<Integer, CommentInfo> create() {

            // A new source per call is needed because Paging never reuses an invalidated
            // DataSource.
            CommentDataSource source = new CommentDataSource(this.radioId);
            this.dataSourceRef = new WeakReference<>(source);
            return source;
        }
    }

}
