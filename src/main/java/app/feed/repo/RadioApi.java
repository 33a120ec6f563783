/*
 * Declares Retrofit POST endpoints for the radio feature: comments, praise, enrollment, banners,
 * feed and program searches, and radio deletion. Every method sends a token in the aqsToken header
 * and a request object as the body. Write-style actions and single lookups return LiveData of
 * ApiResponse, which needs a LiveData call adapter on the Retrofit instance. List queries return
 * Call, so callers such as paging sources can execute them synchronously.
 */
package app.feed.repo;

import androidx.lifecycle.LiveData;

import app.dynamic.model.BannerBean;
import app.dynamic.model.DynamicItem;
import app.dynamic.model.PriaseReq;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.ProgramSignUpReq;
import app.dynamic.model.QueryDynamicReq;
import app.dynamic.model.QueryProgramReq;
import app.dynamic.model.QueryUserDynamicReq;
import app.dynamic.model.StationMediaBurnReq;
import app.model.AddCommentParm;
import app.model.AuthResult;
import app.model.CommentInfo;
import app.model.CommentParam;
import app.model.DeleteCommentParm;
import app.model.DynamicInfo;
import app.model.DynamicPageParm;
import app.model.ReadStatus;
import app.model.ToggleCommentParam;
import app.net.adapter.ApiResponse;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RadioApi {

    /**
     * Adds a comment described by AddCommentParm; the response body carries no data.
     */
    @POST("aqs/uapi/radio/comment/add")
    LiveData<ApiResponse<Void>> addComment(
            @Header("aqsToken") String token,
            @Body AddCommentParm parm
    );


    @POST("aqs/uapi/radio/comment/upd")
    LiveData<ApiResponse<Void>> updateComment(
            @Header("aqsToken") String token,
            @Body ToggleCommentParam parm
    );


    @POST("aqs/uapi/radio/comment/del")
    LiveData<ApiResponse<Void>> deleteComment(
            @Header("aqsToken") String token,
            @Body DeleteCommentParm parm
    );


    @POST("aqs/uapi/radio/praise/add")
    LiveData<ApiResponse<Void>> addPraise(
            @Header("aqsToken") String token,
            @Body PriaseReq parm
    );

    @POST("aqs/uapi/radio/enroll/add")
    LiveData<ApiResponse<Void>> addEnroll(
            @Header("aqsToken") String token,
            @Body ProgramSignUpReq parm
    );



    /**
     * The body is a ReadStatus object even though this endpoint returns banners.
     */
    @POST("aqs/uapi/sys/banner")
    Call<ApiResponse<List<BannerBean>>> listBanners(
            @Header("aqsToken") String token,
            @Body ReadStatus parm
    );

    /**
     * CommentParam carries pn, ps and radioId, the same fields CommentDataSource fills for each
     * page.
     */
    @POST("aqs/uapi/radio/comment/search")
    Call<ApiResponse<List<CommentInfo>>> searchComments(
            @Header("aqsToken") String token,
            @Body CommentParam parm
    );


    /**
     * 标记评论展示完成
     */
    @POST("aqs/uapi/radio/comment/read")
    LiveData<ApiResponse<Void>> markCommentRead(
            @Header("aqsToken") String token,
            @Body StationMediaBurnReq reqVo
    );



    /**
     * Receives the QueryDynamicReq that DynamicDataSource.buildRequest fills with location, page
     * number, page size and query type.
     */
    @POST("aqs/uapi/radio/dynamic/search")
    Call<ApiResponse<List<DynamicItem>>> searchDynamics(
            @Header("aqsToken") String token,
            @Body QueryDynamicReq parm
    );


    @POST("aqs/uapi/radio/dynamic/other")
    Call<ApiResponse<List<DynamicItem>>> listOtherDynamics(
            @Header("aqsToken") String token,
            @Body QueryUserDynamicReq parm
    );




    /**
     * Unlike the other feed queries, this one returns DynamicInfo items, not DynamicItem.
     */
    @POST("aqs/uapi/radio/dynamic/owner")
    Call<ApiResponse<List<DynamicInfo>>> listOwnerDynamics(
            @Header("aqsToken") String token,
            @Body DynamicPageParm parm
    );


    @POST("aqs/uapi/radio/program/search")
    Call<ApiResponse<List<ProgramItem>>> searchPrograms(
            @Header("aqsToken") String token,
            @Body QueryProgramReq parm
    );



    /**
     * Retrofit replaces {userId} with the userId argument, and the AuthResult is still sent as the
     * body.
     */
    @POST("aqs/uapi/radio/program/{userId}")
    LiveData<ApiResponse<ProgramItem>> getProgram(
            @Header("aqsToken") String token,
            @Path("userId") long userId,
            @Body AuthResult parm
    );


    /**
     * Retrofit replaces {radioId} in the path with the radioId argument, and the AuthResult
     * travels in the body.
     */
    @POST("aqs/uapi/radio/radio/del/{radioId}")
    LiveData<ApiResponse<Void>> deleteRadio(@Header("aqsToken") String token,
                                   @Path("radioId") long radioId,
                                   @Body AuthResult info) ;

}
