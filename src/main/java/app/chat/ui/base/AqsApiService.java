/*
 * Declares the Retrofit endpoints of the aqs backend. Every method is a POST that sends the
 * session token in the aqsToken header and returns a LiveData of ApiResponse wrapping the typed
 * reply. Every method except fetchMsgSelect also sends a request object as the body, serialized by
 * the converter of whichever Retrofit instance builds the proxy. Most paths are fixed and
 * relative, so they resolve against that instance's base URL; a group of methods instead takes the
 * path at call time through @Url and only fixes the reply type. ReadStatus is the body for many
 * unrelated calls, and AqsViewModel forwards to each method with the same argument order.
 */
package app.chat.ui.base;

import androidx.lifecycle.LiveData;

import app.model.AddCommentParm;
import app.model.AlbumPrivacyParm;
import app.model.AliPayAccount;
import app.model.AlbumBean;
import app.model.AmountQuery;
import app.model.AppraiseMsgRequest;
import app.model.AppraiseSummary;
import app.model.ApplyIdRequest;
import app.model.ApplyResult;
import app.model.AuthCancelParam;
import app.model.ChangePasswordParm;
import app.model.CommentInfo;
import app.model.CommentParam;
import app.model.DeleteCommentParm;
import app.model.DynamicInfo;
import app.model.DynamicInfo2;
import app.model.FaceAuthInfo;
import app.model.FaceAuthParam;
import app.model.FavoriteToggle;
import app.model.GoldPricingInfo;
import app.model.GoldWithdrawInfo;
import app.model.ImageListOpRequest;
import app.model.ImageOpRequest;
import app.model.ItemStatus;
import app.model.MediaUploadInfo;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.MessageListResponse;
import app.model.MyAlbumParm;
import app.model.NimAccount;
import app.model.NoticeSettings;
import app.model.NotifySetting;
import app.model.PageParam;
import app.model.PaymentInfo;
import app.model.PayPricingInfo;
import app.model.PayResult;
import app.model.PhoneLoginParm;
import app.model.HeadImgInfo;
import app.model.ProgrammeComment;
import app.model.ProgrammeRemarkRequest;
import app.model.PublishRadioInfo;
import app.model.RadioIdParam;
import app.model.RadioQuery;
import app.model.ReadStatus;
import app.model.RecordNoRequest;
import app.model.RequestNonce;
import app.model.ShareCardInfo;
import app.model.ShareOperation;
import app.model.SignRecord;
import app.model.StatusReason;
import app.model.TextContent;
import app.model.TextImagesContent;
import app.model.TradeRecord;
import app.model.UnblockParam;
import app.model.UserBrief;
import app.model.UserInfo;
import app.model.UserProfile;
import app.model.UserProfile2;
import app.model.UserProfile3;
import app.model.UserProfileParm;
import app.model.UserSearchQuery;
import app.model.WithdrawalInfo;
import app.net.adapter.ApiResponse;
import app.upload.UploadInfoRequest;
import app.upload.UploadedImage;
import app.pay.model.PayParams;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AqsApiService {

    /**
     * The tradeType query is written into the fixed path, so every call sends the same value and
     * callers have no parameter to vary it; the ReadStatus body is sent alongside it.
     */
    @POST("aqs/uapi/recharge/pricing?tradeType=20")
    LiveData<ApiResponse<GoldPricingInfo>> fetchRechargePricing(@Header("aqsToken") String token, @Body ReadStatus id);
    @POST
    LiveData<ApiResponse<Object>> postUrlObjectH(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);
    /**
     * Same signature and behaviour as postUrlObjectH, differing only in name; postCustomUrl and
     * postUrlCall further down have this shape too, so any of them fits a path whose reply is not
     * read as a typed object.
     */
    @POST
    LiveData<ApiResponse<Object>> postUrlObject(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);


    /**
     * 反馈
     * @return
     */
    @POST("aqs/uapi/auth/feedback")
    LiveData<ApiResponse<Object>> submitFeedback(@Header("aqsToken") String token, @Body TextImagesContent feedback);

    /**
     * 记录分享信息
     * @param share
     * @return
     */
    @POST("aqs/uapi/auth/share")
    LiveData<ApiResponse<ShareCardInfo>> shareAuth(@Header("aqsToken") String token, @Body ShareOperation share);

    /**
     * 获取IM所需用户信息
     * @param id
     * @return
     */
    @POST("aqs/uapi/user/chatVo")
    LiveData<ApiResponse<UserProfile3>> fetchUserChat(@Header("aqsToken") String token, @Body NimAccount id);
    //更新头像
    @POST("aqs/uapi/auth/updateHeadImg")
    LiveData<ApiResponse<Object>> updateHeadImg(@Header("aqsToken") String token, @Body HeadImgInfo id);
    //注销登录
    @POST("aqs/uapi/auth/logout")
    LiveData<ApiResponse<Object>> logout(@Header("aqsToken") String token, @Body RequestNonce id);

    /**
     * 修改相册
     * @return
     */
    @POST("aqs/uapi/album/modify")
    LiveData<ApiResponse<Object>> modifyAlbum(@Header("aqsToken") String token, @Body ItemStatus status);

    /**
     * 读取系统消息
     * @param fromId
     * @return
     */
    @POST("aqs/uapi/sysMsg")
    LiveData<ApiResponse<List<MessageItem>>> listSysMsg(@Header("aqsToken") String token, @Body MessageListQuery fromId);

    /**
     * 微信支付前
     * @return
     */
    @POST("aqs/uapi/pay/preWx")
    LiveData<ApiResponse<PayParams>> preWxPay(@Header("aqsToken") String token, @Body PaymentInfo paymentInfo);

    /** 我的相册
     * @param info
     * @return
     */
    @POST("aqs/uapi/album/search")
    LiveData<ApiResponse<List<AlbumBean>>> searchAlbums(@Header("aqsToken") String token, @Body MyAlbumParm info);

    /**
     * 女神认证申请
     *
     * @param param
     * @return
     */
    @POST("aqs/uapi/fa/goddessApply")
    LiveData<ApiResponse<FaceAuthInfo>> applyGoddess(@Header("aqsToken") String token, @Body ImageListOpRequest param);

    /**
     * 人脸认证前
     *
     * @param prisoner
     * @return
     */
    @POST("aqs/uapi/fa/pre")
    LiveData<ApiResponse<FaceAuthInfo>> fetchFaPre(@Header("aqsToken") String token, @Body ImageOpRequest prisoner);

    /**
     * 人脸认证后
     * @param info
     * @return
     */
    @POST("aqs/uapi/fa/after")
    LiveData<ApiResponse<Object>> submitFaAfter(@Header("aqsToken") String token, @Body FaceAuthParam info);

    //用户搜索条件获取用户信息
    @POST("aqs/uapi/user")
    LiveData<ApiResponse<List<UserProfile>>> listUsers(@Header("aqsToken") String token, @Body UserSearchQuery query);

    /**
     * 修改个人基本信息
     */
    @POST("aqs/uapi/auth/updateBaseInfo")
    LiveData<ApiResponse<UserProfile2>> updateBaseInfo(@Header("aqsToken") String token, @Body UserProfileParm userInfo);

    //提交火焰相册查看申请
    @POST("aqs/uapi/album/firedApplyImg")
    LiveData<ApiResponse<Object>> applyFiredImg(@Header("aqsToken") String token, @Body ApplyIdRequest id);

    /**
     * 授权火焰相册查看权限
     * @param apply
     * @return
     */
    @POST("aqs/uapi/album/confirmApply")
    LiveData<ApiResponse<Object>> confirmAlbumApply(@Header("aqsToken") String token, @Body ApplyResult apply);

    /**
     * 清理已过期图片申请
     * @param keepViewed
     * @return
     */
    @POST("aqs/uapi/album/cleanFired")
    LiveData<ApiResponse<Object>> cleanFiredAlbums(@Header("aqsToken") String token, @Body ReadStatus keepViewed);

    /**
     * 我的电台
     * @param query
     * @return
     */
    @POST("aqs/uapi/radio/program/owner")
    LiveData<ApiResponse<List<ProgrammeComment>>> listRadioProgramOwner(@Header("aqsToken") String token, @Body PageParam query);
    /**
     * Dynamic-path variant whose reply is converted into a single ProgrammeComment; nothing here
     * ties the path to the type, so the caller must pass a path whose response has that shape.
     */
    @POST
    LiveData<ApiResponse<ProgrammeComment>> fetchUrlPrograms(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * 添加电台节目
     * @param para
     * @return
     */
    @POST("aqs/uapi/radio/program/add")
    LiveData<ApiResponse<PublishRadioInfo>> addRadioProgram(@Header("aqsToken") String token, @Body ProgrammeRemarkRequest para);

    /**
     * 发送动态/心情
     * @param para
     * @return
     */
    @POST("aqs/uapi/radio/dynamic/add")
    LiveData<ApiResponse<PublishRadioInfo>> addRadioDynamic(@Header("aqsToken") String token, @Body DynamicInfo2 para);

    /**
     * 查询交易记录
     * @return
     */
    @POST("aqs/uapi/wallet/invoices")
    LiveData<ApiResponse<List<TradeRecord>>> listWalletInvoices(@Header("aqsToken") String token, @Body AmountQuery para);

    /**
     * 更新提现账户信息
     * @return
     */
    @POST("aqs/uapi/wallet/account/update")
    LiveData<ApiResponse<Object>> updateWalletAccount(@Header("aqsToken") String token, @Body AliPayAccount para);

    /**
     * 阿里支付前
     * @return
     */
    @POST("aqs/uapi/pay/preAli")
    LiveData<ApiResponse<SignRecord>> preAliPay(@Header("aqsToken") String token, @Body PaymentInfo paymentInfo);

    /**
     * 交易后
     * @return
     */
    @POST("aqs/uapi/pay/after")
    LiveData<ApiResponse<PayResult>> payAfter(@Header("aqsToken") String token, @Body RecordNoRequest info);

    /**
     * Adds a comment on a radio item; the reply is untyped, so callers can use only the code and
     * message of ApiResponse.
     */
    @POST("aqs/uapi/radio/comment/add")
    LiveData<ApiResponse<Object>> addRadioComment(@Header("aqsToken") String token, @Body AddCommentParm info);

    /**
     * 查询评论
     * @param info
     * @return
     */
    @POST("aqs/uapi/radio/comment/search")
    LiveData<ApiResponse<List<CommentInfo>>> searchRadioComments(@Header("aqsToken") String token, @Body CommentParam info);

    /**
     * Deletes the comment that DeleteCommentParm identifies; as with the add call, only the status
     * of the reply is of use.
     */
    @POST("aqs/uapi/radio/comment/del")
    LiveData<ApiResponse<Object>> deleteRadioComment(@Header("aqsToken") String token, @Body DeleteCommentParm info);

    /**
     * 添加点赞
     * @param para
     * @return
     */
    @POST("aqs/uapi/radio/praise/add")
    LiveData<ApiResponse<Object>> addRadioPraise(@Header("aqsToken") String token, @Body RadioIdParam para);

    /**
     * Dynamic-path call whose reply is parsed as one DynamicInfo, not the list that
     * DynamicPagingSource reads through FeedApi.
     */
    @POST
    LiveData<ApiResponse<DynamicInfo>> fetchUrlDa(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * 报名电台
     * @param para
     * @return
     */
    @POST("aqs/uapi/radio/enroll/search")
    LiveData<ApiResponse<List<UserInfo>>> searchEnrollRadio(@Header("aqsToken") String token, @Body RadioQuery para);

    /**
     * 收藏/取消收藏
     * @param para
     * @return
     */
    @POST("aqs/uapi/user/favorite")
    LiveData<ApiResponse<Object>> updateFavorite(@Header("aqsToken") String token, @Body FavoriteToggle para);

    /**
     * 获取系统消息汇总
     * @return
     */
    @POST("aqs/uapi/sysMsg/summary")
    LiveData<ApiResponse<MessageListResponse>> fetchSysMsgSummary(@Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * 黑名单操作
     * @param para
     * @return
     */
    @POST("aqs/uapi/user/blacklist/update")
    LiveData<ApiResponse<Object>> updateBlacklist(@Header("aqsToken") String token, @Body UnblockParam para);

    /**
     * Sends the password change exactly as the ChangePasswordParm object holds it; this layer adds
     * nothing but the token header.
     */
    @POST("aqs/uapi/auth/updatePw")
    LiveData<ApiResponse<Object>> updatePassword(@Header("aqsToken") String token, @Body ChangePasswordParm para);

    /**
     * Changes the bound phone number and reuses the PhoneLoginParm type as its body.
     */
    @POST("aqs/uapi/auth/tel")
    LiveData<ApiResponse<Object>> updateTel(@Header("aqsToken") String token, @Body PhoneLoginParm para);

    /**
     * 批量写入相册信息
     * @return
     */
    @POST("aqs/uapi/album/batchAdd")
    LiveData<ApiResponse<Object>> batchAddAlbums(@Header("aqsToken") String token, @Body List<MediaUploadInfo> mediaUploadInfoList);

    /**
     * Posts album privacy settings to the auth setting endpoint; message receipt settings go to a
     * separate endpoint with a NoticeSettings body.
     */
    @POST("aqs/uapi/auth/setting")
    LiveData<ApiResponse<Object>> updateSetting(@Header("aqsToken") String token, @Body AlbumPrivacyParm albumPrivacyParm);

    /**
     * 提现
     * @return
     */
    @POST("aqs/uapi/wallet/withdrawalMoney")
    LiveData<ApiResponse<Object>> withdrawMoney(@Header("aqsToken") String token, @Body ReadStatus info);

    /**
     * Dynamic-path call whose reply is parsed as a list of UserBrief; the caller must choose a
     * path that answers with a list.
     */
    @POST
    LiveData<ApiResponse<List<UserBrief>>> fetchUrlList(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);

    /** 提现第一步
     *
     * @return
     */
    @POST("aqs/uapi/wallet/withdrawalGold/step1")
    LiveData<ApiResponse<GoldWithdrawInfo>> withdrawGoldStep1(@Header("aqsToken") String token, @Body ReadStatus id);

    /** 提现第二步
     *
     * @return
     */
    @POST("aqs/uapi/wallet/withdrawalGold/step2")
    LiveData<ApiResponse<Object>>  withdrawGoldStep2(@Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * Another untyped dynamic-path call, interchangeable with postUrlObject and postUrlObjectH.
     */
    @POST
    LiveData<ApiResponse<Object>> postCustomUrl(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);
    /**
     * Fixed-path call that clears auth history; only the status of the reply is meaningful.
     */
    @POST("aqs/uapi/auth/history/clean")
    LiveData<ApiResponse<Object>> cleanAuthHistory(@Header("aqsToken") String token, @Body ReadStatus info);

    /**
     * Same shape as postCustomUrl, differing only in name.
     */
    @POST
    LiveData<ApiResponse<Object>> postUrlCall(@Url String path, @Header("aqsToken") String token, @Body ReadStatus info);

    /**
     * Reads the state of a goddessApply request as a StatusReason; applyGoddess posts the request
     * itself.
     */
    @POST("aqs/uapi/fa/goddessApply/status")
    LiveData<ApiResponse<StatusReason>> fetchGoddessStatus(@Header("aqsToken") String token, @Body ReadStatus info);

    /**
     * Dynamic-path call whose reply is parsed into WithdrawalInfo, with the endpoint chosen by the
     * caller.
     */
    @POST
    LiveData<ApiResponse<WithdrawalInfo>> fetchUrlGoods(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * Dynamic-path call whose reply is parsed into AppraiseSummary.
     */
    @POST
    LiveData<ApiResponse<AppraiseSummary>> fetchUrlDetail(@Url String path, @Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * 修改消息接收设置
     * @return
     */
    @POST("aqs/uapi/auth/msg/setting")
    LiveData<ApiResponse<Object>> updateMsgSetting(@Header("aqsToken") String token, @Body NoticeSettings notifySetting);
    /**
     * 查询消息接收配置
     * @return
     */
    @POST("aqs/uapi/auth/msg/select")
    LiveData<ApiResponse<NotifySetting>> fetchMsgSelect(@Header("aqsToken") String token);

    /**
     * 提交服务评价申诉
     * @param aqsadd
     * @return
     */
    @POST("aqs/uapi/user/appraise/appeal")
    LiveData<ApiResponse<Object>> submitAppealAppraise(@Header("aqsToken") String token, @Body AppraiseMsgRequest aqsadd);
    /**
     * Sends an AuthCancelParam to the cancel endpoint; the untyped reply reports only success or
     * failure.
     */
    @POST("aqs/uapi/auth/cancel")
    LiveData<ApiResponse<Object>> cancelAuth(@Header("aqsToken") String token, @Body AuthCancelParam id);
    /**
     * Asks the server for upload details and returns them as UploadedImage; the file bytes go
     * through UploadApi in AqsViewModel.uploadFileLive, not through this interface.
     */
    @POST("aqs/uapi/file/uploadInfo")
    LiveData<ApiResponse<UploadedImage>> fetchUploadInfo(@Header("aqsToken") String token, @Body UploadInfoRequest uploadInfoRequest);

    /**
     * Fetches customer service text as TextContent; the signature still requires a ReadStatus
     * body.
     */
    @POST("aqs/uapi/sys/customerService")
    LiveData<ApiResponse<TextContent>> fetchCustomerService(@Header("aqsToken") String token, @Body ReadStatus id);

    /**
     * Fetches VIP pricing as PayPricingInfo, parallel to fetchRechargePricing, which returns
     * GoldPricingInfo and pins tradeType in its query.
     */
    @POST("aqs/uapi/vip/pricing")
    LiveData<ApiResponse<PayPricingInfo>> fetchVipPricing(@Header("aqsToken") String token, @Body ReadStatus id);
}
