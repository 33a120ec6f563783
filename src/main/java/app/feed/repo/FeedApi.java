/*
 * Static helpers that each create a RadioApi service from the shared ApiClient, fill in a request
 * object and call one endpoint. Every call passes the token from the AppServices store as the
 * first argument. Methods returning Call leave execution to the caller, as the data sources do
 * with execute(). Methods returning LiveData hand back the service's LiveData result directly.
 */
package app.feed.repo;

import androidx.lifecycle.LiveData;

import app.chat.session.AppServices;
import app.dynamic.model.BannerBean;
import app.dynamic.model.DynamicItem;
import app.dynamic.model.PriaseReq;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.QueryDynamicReq;
import app.dynamic.model.QueryProgramReq;
import app.dynamic.model.QueryUserDynamicReq;
import app.model.AddCommentParm;
import app.model.CommentInfo;
import app.model.CommentParam;
import app.model.DeleteCommentParm;
import app.model.DynamicInfo;
import app.model.DynamicPageParm;
import app.model.ReadStatus;
import app.model.ToggleCommentParam;
import app.net.adapter.ApiResponse;

import common.util.ApiClient;

import retrofit2.Call;

import java.util.List;

public class FeedApi {
    public static Call<ApiResponse<List<BannerBean>>> fetchCategories() {
        // A new service proxy is created on every call; nothing is cached in this class.
        RadioApi feedApi = ApiClient.getClient().create(RadioApi.class);

        // Sends a freshly constructed ReadStatus with no fields set alongside the token.
        return feedApi.listBanners(AppServices.getInstance().store.getAqsToken(), new ReadStatus());
    }

    /**
     * Sends a PriaseReq carrying only the radio id to addPraise and returns its LiveData.
     */
    public static LiveData<ApiResponse<Void>> unsubscribeRadio(long radioId) {
        RadioApi api = ApiClient.getClient().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();
        PriaseReq req = new PriaseReq();
        req.setRadioId(radioId);
        LiveData<ApiResponse<Void>> data = api.addPraise(token, req);
        return data;
    }

    /**
     * The caller's query is passed to searchDynamics unchanged.
     */
    public static Call<ApiResponse<List<DynamicItem>>> fetchTrendList(QueryDynamicReq req) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);

        return service.searchDynamics(AppServices.getInstance().store.getAqsToken(), req);

    }

    public static Call<ApiResponse<List<DynamicItem>>> fetchUserDynamics(QueryUserDynamicReq req) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);

        return service.listOtherDynamics(AppServices.getInstance().store.getAqsToken(), req);
    }

    /**
     * Used by ChannelDataSource; page number and size come from the request built there.
     */
    public static Call<ApiResponse<List<ProgramItem>>> fetchChannels(QueryProgramReq req) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);

        return service.searchPrograms(AppServices.getInstance().store.getAqsToken(), req);
    }

    /**
     * Calls searchComments with the given CommentParam and returns a list of CommentInfo.
     */
    public static Call<ApiResponse<List<CommentInfo>>> fetchBanners(CommentParam param) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);

        return service.searchComments(AppServices.getInstance().store.getAqsToken(), param);
    }

    /**
     * pn and ps are forwarded as given, with no range check, to listOwnerDynamics.
     */
    public static Call<ApiResponse<List<DynamicInfo>>> fetchPage(int pn, int ps) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();

        DynamicPageParm param = new DynamicPageParm();
        param.setPn(pn);
        param.setPs(ps);

        Call<ApiResponse<List<DynamicInfo>>> result = service.listOwnerDynamics(token, param);
        return result;
    }

    /**
     * Wraps the id in a DeleteCommentParm for deleteComment.
     */
    public static LiveData<ApiResponse<Void>> deleteItem(long id) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();

        DeleteCommentParm param = new DeleteCommentParm();
        param.setId(id);

        return service.deleteComment(token, param);
    }

    /**
     * Maps the arguments onto AddCommentParm: id becomes radioId and byUserId becomes userId.
     */
    public static LiveData<ApiResponse<Void>> submitAnswer(long id, String content, boolean answer, long byUserId) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();

        AddCommentParm param = new AddCommentParm();
        param.setContent(content);
        param.setRadioId(id);
        param.setAnswer(answer);
        param.setUserId(byUserId);
        return service.addComment(token, param);
    }

    /**
     * Sends the id and type in a ToggleCommentParam to updateComment.
     */
    public static LiveData<ApiResponse<Void>> updateItemType(long id, int type) {
        RadioApi service = ApiClient.getClient().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();

        ToggleCommentParam param = new ToggleCommentParam();
        param.setId(id);
        param.setType(type);

        return service.updateComment(token, param);
    }


}
