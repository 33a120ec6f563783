/*
 * Gives UI code a ViewModel through which it reaches the aqs endpoints. Each public method obtains
 * a service proxy through api() and forwards its arguments unchanged, returning the LiveData that
 * the proxy produces. No state is kept between calls: the token is passed in on every call, and
 * nothing here retries, caches or merges results. uploadFileLive is the one method that does more;
 * it wraps a local file into a request body and sends it through UploadApi rather than
 * AqsApiService. Results reach the UI only through observers that the caller attaches to the
 * returned LiveData.
 */
package app.chat.ui.base;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;

import app.model.AddCommentParm;
import app.model.AlbumPrivacyParm;
import app.model.AliPayAccount;
import app.model.AmountQuery;
import app.model.AppraiseMsgRequest;
import app.model.AppraiseSummary;
import app.model.ApplyIdRequest;
import app.model.ApplyResult;
import app.model.AuthCancelParam;
import app.model.AlbumBean;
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
import app.model.HeadImgInfo;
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
import common.util.ApiClient;
import app.upload.UploadApi;
import app.upload.UploadInfoRequest;
import app.upload.UploadedImage;
import app.pay.model.PayParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.http.Url;

/**
 * Extends ViewModel but declares no fields, so keeping the instance across a configuration change
 * keeps no request data; each returned LiveData belongs to whoever observes it.
 */
public class AqsViewModel extends ViewModel {


    /**
     * Calls create on the shared ApiClient instance each time, so every wrapper below resolves the
     * proxy anew per request; whether that result is cached is up to ApiClient.
     */
    public AqsApiService api() {
        return ApiClient.getInstance().create(AqsApiService.class);
    }



    public LiveData<ApiResponse<UserProfile2>> updateBaseInfo(String token, UserProfileParm userInfo) {
        // The reply is parsed as UserProfile2, the type the interface declares for updateBaseInfo.
        return api().updateBaseInfo(token,userInfo);
    }

    public LiveData<ApiResponse<Object>> cleanFiredAlbums(String token, ReadStatus keepViewed)
    {
        // keepViewed goes out unchanged as the request body.
        return api().cleanFiredAlbums(token,keepViewed);
    }

    public LiveData<ApiResponse<Object>> cleanAuthHistory(String token, ReadStatus info)
    {
        // Only the status of the reply is meaningful; there is no typed data.
        return api().cleanAuthHistory(token,info);
    }

    public LiveData<ApiResponse<AppraiseSummary>> fetchUrlDetail(@Url String path, String token, ReadStatus id){
        return api().fetchUrlDetail(path,token,id);
    }
    /**
     * Like fetchUrlDetail, the path is chosen per call, and here the reply is read as a list of
     * UserBrief.
     */
    public LiveData<ApiResponse<List<UserBrief>>> fetchUrlList(@Url String path, String token, ReadStatus id)
    {
        return api().fetchUrlList(path,token,id);
    }
    /**
     * Dynamic path again; the reply is a single DynamicInfo.
     */
    public LiveData<ApiResponse<DynamicInfo>> fetchUrlDa(@Url String path, String token, ReadStatus id)
    {
        return api().fetchUrlDa(path,token,id);
    }

    /**
     * Forwards to the recharge pricing endpoint, whose tradeType is fixed in the interface path,
     * not chosen here.
     */
    public LiveData<ApiResponse<GoldPricingInfo>> fetchRechargePricing(String token, ReadStatus para) {
        return api().fetchRechargePricing(token,para);
    }

    /**
     * Returns the summary as MessageListResponse; listSysMsg returns the individual MessageItem
     * list.
     */
    public LiveData<ApiResponse<MessageListResponse>> fetchSysMsgSummary(String token, ReadStatus id) {
        return api().fetchSysMsgSummary(token, id);
    }

    /**
     * VIP pricing counterpart of fetchRechargePricing, parsed as PayPricingInfo.
     */
    public LiveData<ApiResponse<PayPricingInfo>> fetchVipPricing(String token, ReadStatus id) {
        return api().fetchVipPricing(token, id);
    }
    /**
     * Second call of the gold withdrawal; nothing in this class checks that withdrawGoldStep1 ran
     * first, so any ordering is up to the caller.
     */
    public LiveData<ApiResponse<Object>> withdrawGoldStep2(String token, ReadStatus id)
    {
        return api().withdrawGoldStep2(token,id);
    }

    /**
     * Requests upload details only; the file itself is sent by uploadFileLive.
     */
    public LiveData<ApiResponse<UploadedImage>> fetchUploadInfo(String token, UploadInfoRequest uploadInfoRequest)
    {
        return api().fetchUploadInfo(token,uploadInfoRequest);
    }
    /**
     * 微信支付前
     * @return
     */
    public LiveData<ApiResponse<PayParams>> preWxPay(String token, PaymentInfo paymentInfo) {
        // The reply is parsed as PayParams; the interface's preAliPay returns a SignRecord
        // instead.
        return api().preWxPay(token, paymentInfo);
    }
    public LiveData<ApiResponse<Object>> postUrlObject(@Url String path,  String token, ReadStatus id)
    {
        return api().postUrlObject(path,token,id);
    }

    /**
     * The signature requires a ReadStatus body even though only customer service text comes back.
     */
    public LiveData<ApiResponse<TextContent>> fetchCustomerService(String token,ReadStatus id)
    {
        return api().fetchCustomerService(token,id);
    }
    public LiveData<ApiResponse<GoldWithdrawInfo>> withdrawGoldStep1(String token, ReadStatus id)
    {
        // Its GoldWithdrawInfo reply is the only typed result of the two withdrawal calls; step 2
        // returns Object.
        return api().withdrawGoldStep1(token,id);
    }


    public LiveData<ApiResponse<StatusReason>> fetchGoddessStatus(String token, ReadStatus info)
    {
        // Reads the state of an application sent through applyGoddess.
        return api().fetchGoddessStatus(token,info);
    }
    public LiveData<ApiResponse<WithdrawalInfo>> fetchUrlGoods(@Url String path, String token, ReadStatus id)
    {
        // Dynamic path whose reply is parsed as WithdrawalInfo.
        return api().fetchUrlGoods(path,token,id);
    }

    public LiveData<ApiResponse<Object>> postUrlCall(@Url String path, String token, ReadStatus info)
    {
        // Untyped dynamic-path call; it behaves the same as postCustomUrl and postUrlObject.
        return api().postUrlCall(path,token,info);
    }
    public LiveData<ApiResponse<ProgrammeComment>> fetchUrlPrograms(@Url String path, String token, ReadStatus id)
    {
        // Dynamic path whose reply is parsed as a single ProgrammeComment.
        return api().fetchUrlPrograms(path,token,id);
    }


    //更新头像
    public LiveData<ApiResponse<Object>> updateHeadImg(String token, HeadImgInfo id) {
        // The HeadImgInfo body goes out unchanged, and the reply carries only status.
        return api().updateHeadImg(token,id);
    }
    /**
     * Only the token is sent; the matching interface method has no body parameter.
     */
    public LiveData<ApiResponse<NotifySetting>> fetchMsgSelect(String token) {
        return api().fetchMsgSelect(token);
    }
    public LiveData<ApiResponse<Object>> postCustomUrl(@Url String path, String token, ReadStatus id) {
        // Untyped dynamic-path call, forwarded exactly like postUrlCall.
        return api().postCustomUrl(path, token, id);
    }

    public LiveData<ApiResponse<Object>> batchAddAlbums(String token, List<MediaUploadInfo> mediaUploadInfoList) {
        // The whole list goes out as one request body, so an empty list still makes a request.
        return api().batchAddAlbums(token,mediaUploadInfoList);
    }
    public LiveData<ApiResponse<Object>> updateSetting(String token, AlbumPrivacyParm albumPrivacyParm){
        // Sends album privacy settings, separate from updateMsgSetting, which sends
        // NoticeSettings.
        return api().updateSetting(token,albumPrivacyParm);
    }
    public LiveData<ApiResponse<Object>> modifyAlbum(String token, ItemStatus status)
    {
        // ItemStatus carries the album change; only the status of the reply is of use.
        return api().modifyAlbum(token,status);
    }


   public LiveData<ApiResponse<Object>> updateTel(String token, PhoneLoginParm para)
    {
        // Reuses the PhoneLoginParm type to change the bound number.
        return api().updateTel(token,para);
    }

    //注销登录
    public LiveData<ApiResponse<Object>> logout(String token, RequestNonce id) {
        // Forwards the RequestNonce unchanged; sendLogoutRequest below routes through this method,
        // not through api() directly.
        return api().logout(token, id);
    }

    /**
     * The name SessionActivity calls logout by.
     */
    public LiveData<ApiResponse<Object>> sendLogoutRequest(String token, RequestNonce id) {
        // Adds nothing to logout, so a change to logout also changes this path.
        return logout(token, id);
    }

    /** 我的相册
     * @param info
     * @return
     */
    public LiveData<ApiResponse<List<AlbumBean>>> searchAlbums(String token, MyAlbumParm info) {
        // Returns the album list parsed as AlbumBean entries.
        return api().searchAlbums(token, info);
    }

    /**
     * 我的电台
     * @param query
     * @return
     */
    public LiveData<ApiResponse<List<ProgrammeComment>>> listRadioProgramOwner(String token, PageParam query) {
        // PageParam carries the paging of the caller's own radio programmes; this class does no
        // paging of its own.
        return api().listRadioProgramOwner(token, query);
    }

    public LiveData<ApiResponse<List<CommentInfo>>> searchRadioComments(String token, CommentParam info) {
        // Returns comments as CommentInfo; deleteRadioComment and addRadioComment below change
        // them.
        return api().searchRadioComments(token, info);
    }

    /**
     * 删除评论
     * @param info
     * @return
     */
    public LiveData<ApiResponse<Object>> deleteRadioComment(String token, DeleteCommentParm info) {
        return api().deleteRadioComment(token, info);
    }

    public LiveData<ApiResponse<Object>> addRadioComment(String token, AddCommentParm info) {
        // The reply is untyped, so a caller that wants the new comment must read it back with
        // searchRadioComments.
        return api().addRadioComment(token, info);
    }

    public LiveData<ApiResponse<List<UserProfile>>> listUsers(String token, UserSearchQuery query) {
        // UserSearchQuery holds the filters; the reply is a list of UserProfile.
        return api().listUsers(token, query);
    }

    public LiveData<ApiResponse<Object>> postUrlObjectH(@Url String path, String token, ReadStatus id) {
        // Untyped dynamic-path call; see fetchUrlDetail on the @Url annotation.
        return api().postUrlObjectH(path,token, id);
    }

    public LiveData<ApiResponse<List<UserInfo>>> searchEnrollRadio(String token, RadioQuery para) {
        // The reply is a list of UserInfo, one entry per enrolled user as the server returns them.
        return api().searchEnrollRadio(token, para);
    }

    /**
     * 阿里支付前
     * @return
     */
    public LiveData<ApiResponse<SignRecord>> preAliPay(String token, PaymentInfo paymentInfo) {
        // The reply is parsed as SignRecord rather than the PayParams that preWxPay returns.
        return api().preAliPay(token, paymentInfo);
    }

    /**
     * 交易后
     * @return
     */
    public LiveData<ApiResponse<PayResult>> payAfter(String token, RecordNoRequest info) {
        // Takes a RecordNoRequest and returns a PayResult; nothing here links it to an earlier
        // preWxPay or preAliPay call.
        return api().payAfter(token, info);
    }

    public LiveData<ApiResponse<Object>> updateBlacklist(String token, UnblockParam para) {
        // The same call serves whatever blacklist change UnblockParam describes.
        return api().updateBlacklist(token, para);
    }

    public LiveData<ApiResponse<Object>> updateFavorite(String token, FavoriteToggle para){
        // One endpoint handles both directions of the favourite toggle, as FavoriteToggle
        // describes.
        return api().updateFavorite(token, para);
    }

    /**
     * 读取系统消息
     * @return
     */
    public LiveData<ApiResponse<List<MessageItem>>> listSysMsg(String token, MessageListQuery query) {
        // MessageListQuery carries the query and the reply is a list of MessageItem.
        return api().listSysMsg(token, query);
    }

    /**
     * 修改个人密码
     * @param para
     * @return
     */
    public LiveData<ApiResponse<Object>> updatePassword(String token, ChangePasswordParm para){
        // The password parameters go out unchanged with the token header.
        return api().updatePassword(token, para);
    }

    /**
     * 提现
     * @return
     */
    public LiveData<ApiResponse<Object>> withdrawMoney(String token, ReadStatus para){
        // The withdrawal amount and details travel inside ReadStatus; the reply is untyped.
        return api().withdrawMoney(token, para);
    }

    /**
     * 提交火焰相册查看申请
     * @param id
     * @return
     */
    public LiveData<ApiResponse<Object>> applyFiredImg(String token, ApplyIdRequest id) {
        // ApplyIdRequest identifies the album image being applied for.
        return api().applyFiredImg(token, id);
    }

    /**
     * 授权火焰相册查看权限
     * @param apply
     * @return
     */
    public LiveData<ApiResponse<Object>> confirmAlbumApply(String token, ApplyResult apply) {
        // ApplyResult carries the owner's answer to an application made with applyFiredImg.
        return api().confirmAlbumApply(token, apply);
    }

    /**
     * 提交服务评价申诉
     * @param aqsadd
     * @return
     */
    public LiveData<ApiResponse<Object>> submitAppealAppraise(String token, AppraiseMsgRequest aqsadd) {
        // The AppraiseMsgRequest body goes out unchanged.
        return api().submitAppealAppraise(token, aqsadd);
    }

    /**
     * 添加点赞
     * @param para
     * @return
     */
    public LiveData<ApiResponse<Object>> addRadioPraise(String token, RadioIdParam para) {
        // RadioIdParam identifies the item being praised; the reply is untyped.
        return api().addRadioPraise(token, para);
    }

    /**
     * 添加电台节目
     * @param para
     * @return
     */
    public LiveData<ApiResponse<PublishRadioInfo>> addRadioProgram(String token, ProgrammeRemarkRequest para) {
        // Returns PublishRadioInfo, the same reply type as addRadioDynamic.
        return api().addRadioProgram(token, para);
    }

    /**
     * 发送动态
     * @param para
     * @return
     */
    public LiveData<ApiResponse<PublishRadioInfo>> addRadioDynamic(String token, DynamicInfo2 para) {
        // Sends a DynamicInfo2 body, not the DynamicInfo type used for reading.
        return api().addRadioDynamic(token, para);
    }

    public LiveData<ApiResponse<List<TradeRecord>>> listWalletInvoices(String token, AmountQuery para) {
        // AmountQuery filters the trade records returned as TradeRecord entries.
        return api().listWalletInvoices(token, para);
    }

    public LiveData<ApiResponse<Object>> updateWalletAccount(String token, AliPayAccount para){
        // Sends the withdrawal account as an AliPayAccount; the reply is untyped.
        return api().updateWalletAccount(token, para);
    }

    public LiveData<ApiResponse<Object>> updateMsgSetting(String token, NoticeSettings notifySetting) {
        // Counterpart of fetchMsgSelect: that call reads the settings, this one writes them.
        return api().updateMsgSetting(token, notifySetting);
    }

    public LiveData<ApiResponse<FaceAuthInfo>> fetchFaPre(String token, ImageOpRequest prisoner) {
        // Sends an ImageOpRequest and returns FaceAuthInfo; submitFaAfter sends the follow-up
        // FaceAuthParam.
        return api().fetchFaPre(token, prisoner);
    }

    public LiveData<ApiResponse<FaceAuthInfo>> applyGoddess(String token, ImageListOpRequest param) {
        // Sends a list of images through ImageListOpRequest and returns FaceAuthInfo.
        return api().applyGoddess(token, param);
    }

    public LiveData<ApiResponse<Object>> submitFaAfter(String token, FaceAuthParam info) {
        // Only the status of the reply is meaningful.
        return api().submitFaAfter(token, info);
    }

    public LiveData<ApiResponse<Object>> submitFeedback(String token, TextImagesContent feedback) {
        // TextImagesContent carries the feedback text and images.
        return api().submitFeedback(token, feedback);
    }

    public LiveData<ApiResponse<ShareCardInfo>> shareAuth(String token, ShareOperation share) {
        // Returns ShareCardInfo for the ShareOperation sent.
        return api().shareAuth(token, share);
    }

    public LiveData<ApiResponse<UserProfile3>> fetchUserChat(String token, NimAccount id) {
        // NimAccount identifies the chat account whose profile is returned as UserProfile3.
        return api().fetchUserChat(token, id);
    }
    /**
     * The headers map is a raw Map, so the compiler checks none of its entries before they are
     * passed to UploadApi.
     */
    public LiveData<Response<Void>> uploadFileLive(Map headers,String path,File file) {
        // The body is the file's bytes labelled with the multipart/form-data media type; OkHttp
        // reads the file when the request is written, not here, so a missing file fails only when
        // the request is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Goes through UploadApi instead of AqsApiService, with the path chosen by the caller;
        // with a Void reply, only the status and headers of the Response are meaningful.
        return ApiClient.getInstance().create(UploadApi.class).uploadFileLive(headers, path,requestBody);

    }
    public LiveData<ApiResponse<Object>> cancelAuth(String token, AuthCancelParam id) {
        // AuthCancelParam goes out unchanged and only the status comes back.
        return api().cancelAuth(token, id);
    }
}
