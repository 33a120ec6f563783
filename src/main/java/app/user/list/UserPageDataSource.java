package app.user.list;

import androidx.annotation.NonNull;

import b.p.u;
import b.t.m;

import app.chat.session.AppServices;
import app.model.LocationInfo;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;
import app.social.request.QueryUserReq;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;

import i.K;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Pages are numbered from 1 and each request asks for 20 users. A full page hands back the page
 * just requested: 1 after page 1, then 2 after page 2, so the next requests go to pages 2 and 3.
 */
public class UserPageDataSource extends m<Integer, UserBaseBean> {

    public UserFilter params;
    public u<RequestResult> networkState;
    public UserListRepository repository;

    public UserPageDataSource(UserFilter params, u<RequestResult> liveData) {
        this.params = params;
        this.networkState = liveData;
        repository = new UserListRepository();
    }

    @Override
    public void a(@NonNull m.e_2<Integer> e_2Var, @NonNull m.c_2<Integer, UserBaseBean> c_2Var) {
        try {
            // Set to running before the request is sent. Every path below then sets success or one
            // of the failure states.
            networkState.a(RequestResult.running);
            QueryUserReq request = buildRequest(1, 20);
            K<ApiResponse<List<UserBaseBean>>> response = repository.fetchUserList(request).execute();
            // This checks response.a.c_4 against 200 and, separately, data.code in the body. A
            // failure at either level is reported with that level's own code and message.
            if (response.a.c_4 == 200) {
                ApiResponse<List<UserBaseBean>> data = response.b;
                if (data.code == 200) {
                    networkState.a(RequestResult.success);
                    // A page of 20 or more hands back 1 so another page can be requested. A
                    // shorter page passes null.
                    if (data.data.size() >= 20) {
                        c_2Var.a(data.data, 0, data.data.size(), null, 1);
                    } else {
                        c_2Var.a(data.data, 0, data.data.size(), null, null);
                    }
                } else {
                    networkState.a(RequestResult.failure(data.code, data.message));
                }
            } else {
                networkState.a(RequestResult.failure(response.a.c_4, response.a.d));
            }
        } catch (Exception ex) {
            networkState.a(RequestResult.netInterrupt);
        }
    }

    @Override
    public void b(@NonNull m.f_2<Integer> params, @NonNull m.a_2<Integer, UserBaseBean> callback) {
        String desc = new StringBuilder("DataSource  loadBefore,parms:")
                                   .append(params.b)
                                   .append(" ,").append(params.a).toString();
    }

    @Override
    public void a(@NonNull m.f_2<Integer> params, @NonNull m.a_2<Integer, UserBaseBean> callback) {
        String desc = new StringBuilder("DataSource  loadAfter,parms:")
                                   .append(params.b)
                                   .append(" ,").append(params.a).toString();
        try {
            //加载下一页
            QueryUserReq request = buildRequest(params.a + 1, 20);
            K<ApiResponse<List<UserBaseBean>>> response = repository.fetchUserList(request).execute();
            String x = "request user list response code:" + response.a.c_4;
            if (response.a.c_4 == 200) {
                ApiResponse<List<UserBaseBean>> data = response.b;
                if (data.code == 200) {
                    //大于等于请求数量说明还有下一页，否则不再加载
                    if (data.data.size() >= 20) {
                        callback.a(data.data, params.a + 1);
                    } else {
                        callback.a(data.data, null);
                    }
                } else {
                    // Failures on later pages go only to networkState. Rows that were already
                    // loaded stay as they are.
                    networkState.a(RequestResult.failure(data.code, data.message));
                }
            } else {
                networkState.a(RequestResult.failure(response.a.c_4, response.a.d));
            }
        } catch (Exception ex) {
            networkState.a(RequestResult.netInterrupt);
        }
    }

    /**
     * Combines the filter with the location from AppServices settings. pn carries the page number
     * and ps the page size.
     */
    public final QueryUserReq buildRequest(int page, int pageSize) {
        LocationInfo info = AppServices.getInstance().settings;
        QueryUserReq request = new QueryUserReq();
        request.setLocationInfo(info);
        request.setCityId(params.cityId);
        request.setGender(params.gender);
        // params.type must be non-null, because its value field is sent rather than the type
        // itself.
        request.setType(params.type.value);
        request.setKeyword(params.keyword);
        request.setPn(page);
        // A priority type is always sent: 2 when online is set, 1 otherwise.
        if (params.online) {
            //在线优先
            request.setPriorityType(2);
        } else {
            request.setPriorityType(1);
        }
        request.setPs(pageSize);
        return request;
    }

    /**
     * Each call to a() creates a new source and keeps only a weak reference to the latest one. All
     * sources from one factory share its networkState.
     */
    public static class Factory extends b.t.i_2.a_2<Integer, UserBaseBean> {

        public UserFilter params;
        public WeakReference<UserPageDataSource> dataSource;
        public u<RequestResult> networkState = new u<>();
        /**
         * Receives this before the constructor has set params. The refresher only stores the
         * factory and reads dataSource later, at refresh time.
         */
        public PagedLiveHolder.RefreshCallback refresher = new DataSourceRefresher(this);

        public Factory(UserFilter params) {
            this.params = params;
        }

        @NonNull
        @Override
        public b.t.i_2<Integer, UserBaseBean> a() {
            UserPageDataSource source = new UserPageDataSource(params, networkState);
            dataSource = new WeakReference<>(source);
            return source;
        }
    }
}
