package app.login.api;

import androidx.lifecycle.LiveData;

import app.model.HeadImgInfo;
import app.model.LogBean;
import app.model.ReadStatus;
import app.model.User;

import app.login.model.AutoLoginReq;
import app.login.model.LoginReq;
import app.login.model.PerfectInfo;
import app.login.model.RegistReq;
import app.login.model.ResetReq;
import app.login.model.SmsRequest;
import app.login.model.SmsVerifyRsp;
import app.login.model.ThirdLoginReq;
import app.login.model.ThirdLoginRsp;
import app.login.model.UpgradeRspBean;

import app.net.adapter.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

//
// 权限认证相关接口
//
public interface AuthApi {

    //
    // 用户登录
    //
    // @return 用户信息
    //
    @POST("/aqs/api/auth/telLogin")
    LiveData<ApiResponse<User>> telLogin(@Body LoginReq body);

	//
	// 微信APP授权
	//
	// @param 微信APP授权
	// @return 第三方登录结果
	//
	@POST("/aqs//api/auth/wxLogin")
	public LiveData<ApiResponse<ThirdLoginRsp>> wxLogin(@Body ThirdLoginReq request);

    //
    // 发送短信验证码
    //
    // @return 短信验证结果
    //
	@POST("/aqs/api/sys/sms")
	public LiveData<ApiResponse<SmsVerifyRsp>> sendSms(@Body SmsRequest body);

    //
    // 注册第一步
    //
    // @return 用户信息User对象
    //
    @POST("/aqs/api/auth/register1")
    LiveData<ApiResponse<User>> register1(@Body RegistReq body);

    //
    // 注册第三步：完善信息
    //
    // @return 用户信息User对象
    //
    @POST("/aqs/uapi/auth/register3")
    LiveData<ApiResponse<User>> register3(@Header("aqsToken") String token, @Body PerfectInfo body);

    //
    // 密码重置
    //
    @POST("/aqs/api/auth/forget/reset")
    LiveData<ApiResponse<Object>> resetPassword(@Body ResetReq body);

    //
    // 升级接口
    //
    // @return 升级地址等信息
    //
    @POST("aqs/api/upgrade")
    LiveData<ApiResponse<UpgradeRspBean>> requestUpgrade(@Body ReadStatus status);

    //
    // 上报日志
    //
    // @param 日志说明
    // @return null
    //
    @POST("aqs/api/report/log")
    LiveData<ApiResponse<Void>> reportLog(@Body LogBean body);

	/**
	 * Posts to the same path as reportLog but returns Call rather than LiveData. Like the other
	 * paths without a leading slash, Retrofit resolves it relative to the base URL's path, whereas
	 * paths starting with a slash replace that path.
	 */
	@POST("aqs/api/report/log")
	Call<Void> reportLogCall(@Body LogBean body);

    //
    // 上报日志（已登录）
    //
    // @param 日志说明
    // @return null
    //
    @POST("aqs/uapi/report/log")
    LiveData<ApiResponse<Void>> uploadReportLog(@Header("aqsToken") String token, @Body LogBean body);

	//
	// 用户校验
	//
	// @return 返回统一的用户信息
	//
	@POST("/aqs/uapi/user/check")
	public LiveData<ApiResponse<User>> checkUser(@Header("aqsToken") String aqsToken, @Body AutoLoginReq autoLoginReq);

	//
	// 用户详情：与用户校验同一接口（type 2）
	//
	@POST("/aqs/uapi/user/check")
	LiveData<ApiResponse<User>> getUserDetail(@Header("aqsToken") String aqsToken, @Body AutoLoginReq autoLoginReq);

	/**
	 * Like the other uapi endpoints, this one sends the login token in the aqsToken header; the
	 * api endpoints send none.
	 */
	@POST("aqs/uapi/auth/updateHeadImg")
	LiveData<ApiResponse<Object>> updateHeadImg(@Header("aqsToken") String token,
		@Body HeadImgInfo body);
}
