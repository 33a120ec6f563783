/*
 * Builds the user-list request call with the current aqsToken and a UserService2 created from the
 * shared ApiClient.
 */
package app.user.list;

import app.chat.session.AppServices;
import app.social.request.QueryUserReq;
import app.social.request.UserBaseBean;

import common.util.ApiClient;

import app.net.adapter.ApiResponse;

import retrofit2.Call;

import java.util.List;

public class UserListRepository {

    public UserListRepository() {
    }

    /**
     * Returns a Call that has not been run; UserPageDataSource runs it synchronously with
     * execute() on the paging fetch thread.
     */
    public Call<ApiResponse<List<UserBaseBean>>> fetchUserList(QueryUserReq request) {
        String token = AppServices.getInstance().store.getAqsToken();
        UserService2 service = ApiClient.getClient()
                                        .create(UserService2.class);
        return service.fetchUserList(token, request);
    }

}
