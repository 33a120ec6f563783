/*
 * Page-keyed source for the user list. Each load builds a QueryUserReq from the filter and the
 * current location, runs the call synchronously and hands the users to the paging callbacks.
 * Progress and errors go out through the networkState LiveData it shares with its Factory. A page
 * of fewer than 20 users is treated as the last one. The Factory makes a new source on each
 * invalidation and keeps a weak reference to the latest, which DataSourceRefresher uses for retry.
 */
package app.user.list;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.annotation.NonNull;

import app.chat.session.AppServices;
import app.model.LocationInfo;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;
import app.social.request.QueryUserReq;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;

import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserPageDataSource extends PageKeyedDataSource<Integer, UserBaseBean> {

    public UserFilter params;
    /**
     * The Factory owns this and shares it with every source it creates, so observers keep one
     * stream across invalidations.
     */
    public MutableLiveData<RequestResult> networkState;
    public UserListRepository repository;

    public UserPageDataSource(UserFilter params, MutableLiveData<RequestResult> liveData) {
        this.params = params;
        this.networkState = liveData;
        repository = new UserListRepository();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> e_2Var, @NonNull LoadInitialCallback<Integer, UserBaseBean> c_2Var) {
        try {
            // Only the initial load posts running and success; loadAfter posts failures alone.
            networkState.postValue(RequestResult.running);
            QueryUserReq request = buildRequest(1, 20);
            Response<ApiResponse<List<UserBaseBean>>> response = repository.fetchUserList(request).execute();
            // This checks response.code() against 200 and, separately, data.code in the body. A
            // failure at either level is reported with that level's own code and message.
            if (response.code() == 200) {
                ApiResponse<List<UserBaseBean>> data = response.body();
                if (data.code == 200) {
                    networkState.postValue(RequestResult.success);
                    if (data.data.size() >= 20) {
                        // A full page of 20 gives next key 1, so loadAfter will request page 2. A
                        // page of 13 users gives null, and paging stops after it. No previous key
                        // is ever given, so the library does not call loadBefore.
                        c_2Var.onResult(data.data, 0, data.data.size(), null, 1);
                    } else {
                        c_2Var.onResult(data.data, 0, data.data.size(), null, null);
                    }
                } else {
                    networkState.postValue(RequestResult.failure(data.code, data.message));
                }
            } else {
                networkState.postValue(RequestResult.failure(response.code(), response.message()));
            }
        } catch (Exception ex) {
            // Any exception thrown by execute() or while reading the body is reported as
            // netInterrupt.
            networkState.postValue(RequestResult.netInterrupt);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, UserBaseBean> callback) {
        String desc = new StringBuilder("DataSource  loadBefore,parms:")
                                   .append(params.requestedLoadSize)
                                   .append(" ,").append(params.key).toString();
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, UserBaseBean> callback) {
        String desc = new StringBuilder("DataSource  loadAfter,parms:")
                                   .append(params.requestedLoadSize)
                                   .append(" ,").append(params.key).toString();
        try {
            //加载下一页
            QueryUserReq request = buildRequest(params.key + 1, 20);
            Response<ApiResponse<List<UserBaseBean>>> response = repository.fetchUserList(request).execute();
            String x = "request user list response code:" + response.code();
            if (response.code() == 200) {
                ApiResponse<List<UserBaseBean>> data = response.body();
                if (data.code == 200) {
                    //大于等于请求数量说明还有下一页，否则不再加载
                    if (data.data.size() >= 20) {
                        callback.onResult(data.data, params.key + 1);
                    } else {
                        callback.onResult(data.data, null);
                    }
                } else {
                    networkState.postValue(RequestResult.failure(data.code, data.message));
                }
            } else {
                networkState.postValue(RequestResult.failure(response.code(), response.message()));
            }
        } catch (Exception ex) {
            networkState.postValue(RequestResult.netInterrupt);
        }
    }

    /**
     * Reads the filter afresh for every page and uses AppServices' current settings as the
     * location. pn is the page number, starting at 1, and ps is the page size.
     */
    public final QueryUserReq buildRequest(int page, int pageSize) {
        LocationInfo info = AppServices.getInstance().settings;
        QueryUserReq request = new QueryUserReq();
        request.setLocationInfo(info);
        request.setCityId(params.cityId);
        request.setGender(params.gender);
        // params.type must not be null, because its value field is read here.
        request.setType(params.type.value);
        request.setKeyword(params.keyword);
        request.setPn(page);
        if (params.online) {
            //在线优先
            request.setPriorityType(2);
        } else {
            request.setPriorityType(1);
        }
        request.setPs(pageSize);
        return request;
    }

    public static class Factory extends DataSource.Factory<Integer, UserBaseBean> {

        public UserFilter params;
        /**
         * Held weakly so the factory does not keep an invalidated source alive. get() returns null
         * before the first create() or once the source is collected.
         */
        public WeakReference<UserPageDataSource> dataSource;
        public MutableLiveData<RequestResult> networkState = new MutableLiveData<>();
        /**
         * Created once per factory and exposed through PagedLiveHolder, so the view model's retry
         * invalidates whichever source is current.
         */
        public PagedLiveHolder.RefreshCallback refresher = new DataSourceRefresher(this);

        public Factory(UserFilter params) {
            this.params = params;
        }

        @NonNull
        @Override
        public DataSource<Integer, UserBaseBean> create() {
            UserPageDataSource source = new UserPageDataSource(params, networkState);
            // Overwritten on each create, so it always points at the source the paging library is
            // using now.
            dataSource = new WeakReference<>(source);
            return source;
        }
    }
}
