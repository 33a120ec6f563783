package app.feed.repo;

import androidx.annotation.NonNull;

import app.model.CommentInfo;
import app.model.CommentParam;
import app.net.adapter.ApiResponse;
import app.social.request.PagedLiveHolder;

import b.p.u;
import b.t.i_2;
import b.t.m;

import i.K;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentDataSource extends m<Integer, CommentInfo> {


    public  Long radioId;

    public FeedApi apiClient ;

    public CommentDataSource(Long radioId) {
        this.radioId = radioId;
        apiClient = new FeedApi();
    }

    /**
     * Always asks for page 1 with 20 items, whatever key params carries.
     */
    @Override
    public void a(@NonNull e_2<Integer> params, @NonNull c_2<Integer, CommentInfo> callback) {
        try {
            CommentParam param = new CommentParam();
            param.setPn(1);
            param.setPs(20);
            param.setRadioId(radioId);
            K<ApiResponse<List<CommentInfo>>> response = apiClient.fetchBanners(
                    param
            ).execute();
            if (response.a.c_4 == 200) {
                ApiResponse<List<CommentInfo>> resp = response.b;
                if (resp.code == 200) {
                    // A full page of 20 passes 2 as the next key; a shorter page passes null, and
                    // no further page is requested.
                    if (resp.data.size()>=20){
                        callback.a(resp.data, 0, resp.data.size(), null, 2);
                    }else {
                        callback.a(resp.data, 0, resp.data.size(), null, null);
                    }

                }
            }
        } catch (Exception e) {
            // a failed load leaves the list unchanged
        }
    }

    /**
     * Nothing is ever loaded before the first page.
     */
    @Override
    public void b(@NonNull f_2<Integer> params, @NonNull a_2<Integer, CommentInfo> callback) {
    }

    /**
     * params.a is the page number to request; page size stays 20.
     */
    @Override
    public void a(@NonNull f_2<Integer> params, @NonNull a_2<Integer, CommentInfo> callback) {
        String message = "comment  loadAfter,parms:"+params.b+" ,"+params.a;
        try {

            CommentParam param = new CommentParam();
            param.setPn(params.a);
            param.setPs(20);
            param.setRadioId(radioId);

            K<ApiResponse<List<CommentInfo>>> response = apiClient.fetchBanners(
                    param
            ).execute();
            String codeMessage = "request trend list response code:" + response.a.c_4;
            if (response.a.c_4 == 200) {
                ApiResponse<List<CommentInfo>> resp = response.b;
                if (resp.code == 200) {
                    // A page counts as full here at 10 items, even though 20 are requested; only
                    // then does the next key become params.a+1.
                    if (resp.data.size()>=10){
                        callback.a(resp.data, params.a+1);
                    }else {
                        callback.a(resp.data, null);
                    }
                }
            }
        } catch (Exception e) {
            // a failed load leaves the list unchanged
        }
    }

    /**
     * Every source it creates captures the radioId current at creation time. Sources already
     * created keep their old id.
     */
    public static class CommentDataSourceFactory
            extends i_2.a_2<Integer, CommentInfo> {


        public WeakReference<CommentDataSource> dataSourceRef ;

        /**
         * Until setRadioId is called, sources ask for radio 0.
         */
        public Long radioId = new Long(0);


        public PagedLiveHolder.RefreshCallback refreshHandler;



        public CommentDataSourceFactory() {
            new u<>();
            refreshHandler = new CommentRefreshHandler(this);
        }


        public void setRadioId(long radioId){
            this.radioId = radioId;
        }

        @NonNull
        @Override
        public i_2<Integer, CommentInfo> a() {

            CommentDataSource source = new CommentDataSource(this.radioId);
            // Held weakly, so the factory does not keep a discarded source alive; the refresh
            // handler reads this field.
            this.dataSourceRef = new WeakReference<>(source);
            return source;
        }
    }

}
