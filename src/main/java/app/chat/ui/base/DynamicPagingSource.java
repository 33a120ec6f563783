/*
 * Loads the dynamic feed for paged lists in pages of ten, keyed by page number and fetched with
 * blocking FeedApi calls. loadInitial reads page 1 and loadAfter reads the key it is given. Both
 * report failures to a status LiveData that the nested factory owns and hands to every source it
 * creates, so observers keep one stream across refreshes. The factory also keeps a weak reference
 * to its newest source, which RefreshCallback invalidates so the paging library asks for a new
 * one.
 */
package app.chat.ui.base;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.feed.repo.FeedApi;
import app.model.DynamicInfo;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import okhttp3.Response;


import java.lang.ref.WeakReference;
import java.util.List;

public class DynamicPagingSource extends PageKeyedDataSource<Integer,DynamicInfo> {
    public MutableLiveData<RequestResult> stateLiveData;

    public DynamicPagingSource(MutableLiveData<RequestResult> stateLiveData) {
        this.stateLiveData=stateLiveData;
    }

    /**
     * Ignores the requested initial size and always asks for page 1 with 10 items. A full page
     * sets the next key to 2, while a short one (say 7 items) passes null, so no loadAfter
     * follows; the previous key is always null.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DynamicInfo> callback) {
        try {
            // postValue works from a non-main thread, which this blocking execute() call requires.
            this.stateLiveData.postValue(RequestResult.running);
            retrofit2.Response<ApiResponse<List<DynamicInfo>>> response = FeedApi.fetchPage(1, 10).execute();
            // The HTTP status is checked first, then the code inside ApiResponse; if either is not
            // 200, a failure is posted with that layer's code and message. A null body would throw
            // and end in the catch below.
            if (response.code() == 200) {
                ApiResponse<List<DynamicInfo>> body = response.body();
                if (body.code == 200) {
                    this.stateLiveData.postValue(RequestResult.success);
                    List<DynamicInfo> mlist = (List<DynamicInfo>) body.getData();
                    if (body.data.size() >= 10) {
                        // Position 0 with a total count equal to the list size tells the list that
                        // nothing precedes this page.
                        callback.onResult(body.data, 0, body.data.size(), null, 2);
                    } else {
                        callback.onResult(body.data, 0, body.data.size(), null, null);
                    }
                } else {
                    this.stateLiveData.postValue(RequestResult.failure(body.code,body.message));
                }
            } else {
                Response rawResponse = response.raw();
                this.stateLiveData.postValue(RequestResult.failure(rawResponse.code(),rawResponse.message()));
            }
        } catch (Exception e) {
            new StringBuilder("load my dynamic exception:").append(e.toString()).toString();
            // Any exception, whether from a null body or from an I/O error in execute, is posted
            // as netInterrupt, and the callback is not invoked.
            this.stateLiveData.postValue(RequestResult.netInterrupt);
        }
    }

    /**
     * Only builds a string and never calls the callback; since loadInitial always passes a null
     * previous key, the paging library has no key to request before.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicInfo> callback) {
        new StringBuilder("my dynamic DataSource  loadBefore,parms:").append(params.requestedLoadSize).append(" ,").append(params.key).toString();
    }

    /**
     * Unlike loadInitial, this posts no running or success state, so observers of stateLiveData
     * see only failures from appends.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicInfo> callback) {
        new StringBuilder("dynamic  loadAfter,parms:").append(params.requestedLoadSize).append(" ,").append(params.key).toString();
        try{
            // Requests page params.key and passes params.key + 1 only after a full page. For example,
            // page 3 with 10 items gives 4, while fewer than 10 gives null.
            retrofit2.Response<ApiResponse<List<DynamicInfo>>> response=FeedApi.fetchPage(params.key,10).execute();
            if(response.code() == 200){
                ApiResponse<List<DynamicInfo>> body = response.body();
                if (body.code ==200){
                    List<DynamicInfo> mlist=body.getData();
                    if (body.data.size() >= 10) {
                        callback.onResult(body.data,  Integer.valueOf(params.key+ 1));
                    } else {
                        callback.onResult(body.data, null);
                    }
                }else {
                    this.stateLiveData.postValue(RequestResult.failure(body.code,body.message));
                }
            }else {
                Response rawResponse = response.raw();
                this.stateLiveData.postValue(RequestResult.failure(rawResponse.code(),rawResponse.message()));
            }
        }catch (Exception e){
            // As in loadInitial, any exception is posted as netInterrupt and the callback is not
            // invoked.
            this.stateLiveData.postValue(RequestResult.netInterrupt);
        }
    }

    public static class DataSourceFactory extends DataSource.Factory<Integer,DynamicInfo>{
        /**
         * Weak, so the factory does not keep an invalidated source alive; it is null until create
         * first runs.
         */
        public WeakReference<DynamicPagingSource> sourceRef;
        /**
         * Created once per factory and passed to every source, so observers keep the same LiveData
         * after invalidation.
         */
        public MutableLiveData<RequestResult> stateLiveData=new MutableLiveData<>();
        public PagedLiveHolder.RefreshCallback refreshCallback;
        @NonNull
        @Override
        public DataSource<Integer, DynamicInfo> create() {
            DynamicPagingSource dataSource =new DynamicPagingSource(stateLiveData);
            sourceRef=new WeakReference(dataSource);
            return dataSource;
        }
        /**
         * Field initializers run before this body, so stateLiveData already exists when the
         * callback is built; the callback holds the factory, not a source.
         */
        public DataSourceFactory(){
            this.refreshCallback=new RefreshCallback(this);
        }
    }
}
