/*
 * Retrofit interface for user endpoints: the paged user search plus actions on a single user such
 * as detail, appraisal, favorite, complaint, blacklist and chat unban. Each POST carries the
 * aqsToken header and a request bean as its body.
 */
package app.user.list;

import androidx.lifecycle.LiveData;

import app.model.AuthResult;
import app.model.UnblockParam;
import app.model.UserIdBean;
import app.net.adapter.ApiResponse;
import app.social.request.AppraiseAddReq;
import app.social.request.AppraiseLookRsp;
import app.social.request.ComplainReq;
import app.social.request.FavoriteReq;
import app.social.request.QueryDetailReq;
import app.social.request.QueryUserReq;
import app.social.request.SendAccountReq;
import app.social.request.SocialAccountBean;
import app.social.request.UserBaseBean;
import app.social.request.UserDetailBean;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserService2 {

    /**
     * This is the only method here that returns Call instead of LiveData. UserListRepository
     * creates it with the call client, and UserPageDataSource calls execute() on it and reads the
     * response directly.
     */
    @POST("aqs/uapi/user")
    Call<ApiResponse<List<UserBaseBean>>> fetchUserList(@Header("aqsToken") String aqsToken, @Body QueryUserReq queryUserReq);

    /**
     * Sends a SendAccountReq; the reply carries no data.
     */
    @POST("aqs/uapi/user/sendWechatId")
    LiveData<ApiResponse<Void>> sendWechatId(@Header("aqsToken") String aqsToken, @Body SendAccountReq sendWechatIdReq);

    /**
     * The target user id fills the {userID} path segment and an AuthResult goes in the body. The
     * reply is an AppraiseLookRsp.
     */
    @POST("aqs/uapi/user/appraise/{userID}")
    LiveData<ApiResponse<AppraiseLookRsp>> appraiseUser(@Header("aqsToken") String aqsToken, @Path("userID") long t_UserId, @Body AuthResult authResult);

    @POST("aqs/uapi/user/appraise/add")
    LiveData<ApiResponse<Void>> addAppraisal(@Header("aqsToken") String aqsToken, @Body AppraiseAddReq appraiseAddReq);

    @POST("aqs/uapi/user/favorite")
    LiveData<ApiResponse<Void>> favoriteUser(@Header("aqsToken") String aqsToken, @Body FavoriteReq favoriteReq);

    /**
     * Returns a UserDetailBean for the user named in QueryDetailReq, unlike the UserBaseBean items
     * of the paged list.
     */
    @POST("aqs/uapi/user/detail")
    LiveData<ApiResponse<UserDetailBean>> fetchUserDetail(@Header("aqsToken") String aqsToken, @Body QueryDetailReq queryDetailReq);

    @POST("aqs/uapi/user/complain")
    LiveData<ApiResponse<Void>> complainUser(@Header("aqsToken") String aqsToken, @Body ComplainReq complainReq);

    /**
     * Takes an UnblockParam body; the reply carries no data.
     */
    @POST("aqs/uapi/user/blacklist/update")
    LiveData<ApiResponse<Void>> updateBlacklist(@Header("aqsToken") String aqsToken, @Body UnblockParam unblockParam);

    /**
     * Of the LiveData endpoints, only this one, appraiseUser and fetchUserDetail return data; this
     * one returns a SocialAccountBean.
     */
    @POST("aqs/uapi/user/unbanChat")
    LiveData<ApiResponse<SocialAccountBean>> unbanChat(
            @Header("aqsToken") String str,
            @Body UserIdBean userIdBean);
}
