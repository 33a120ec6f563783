package app.chat.ui.base;

import androidx.annotation.NonNull;

import b.p.u;
import b.t.i_2;
import b.t.m;

import app.feed.repo.FeedApi;
import app.model.DynamicInfo;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import f.O;

import i.K;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads the feed in pages of 10 from FeedApi, starting at page 1. Failures and the initial running
 * and success states are posted to stateLiveData.
 */
public class DynamicPagingSource extends m<Integer,DynamicInfo> {
    public u<RequestResult> stateLiveData;

    public DynamicPagingSource(u<RequestResult> stateLiveData) {
        this.stateLiveData=stateLiveData;
    }

    @Override
    public void a(@NonNull m.e_2<Integer> params, @NonNull m.c_2<Integer, DynamicInfo> callback) {
        try {
            this.stateLiveData.a(RequestResult.running);
            K<ApiResponse<List<DynamicInfo>>> response = FeedApi.fetchPage(1, 10).execute();
            if (response.a.c_4 == 200) {
                ApiResponse<List<DynamicInfo>> body = response.b;
                if (body.code == 200) {
                    this.stateLiveData.a(RequestResult.success);
                    List<DynamicInfo> mlist = (List<DynamicInfo>) body.getData();
                    // A full page of 10 passes 2 as the last argument; a shorter page passes null.
                    // A null data list throws here and is reported as netInterrupt.
                    if (body.data.size() >= 10) {
                        callback.a(body.data, 0, body.data.size(), null, 2);
                    } else {
                        callback.a(body.data, 0, body.data.size(), null, null);
                    }
                } else {
                    // HTTP 200 with a non-200 body code reports that code and its message.
                    this.stateLiveData.a(RequestResult.failure(body.code,body.message));
                }
            } else {
                O rawResponse = response.a;
                this.stateLiveData.a(RequestResult.failure(rawResponse.c_4,rawResponse.d));
            }
        } catch (Exception e) {
            new StringBuilder("load my dynamic exception:").append(e.toString()).toString();
            this.stateLiveData.a(RequestResult.netInterrupt);
        }
    }

    @Override
    public void b(@NonNull m.f_2<Integer> params, @NonNull m.a_2<Integer, DynamicInfo> callback) {
        new StringBuilder("my dynamic DataSource  loadBefore,parms:").append(params.b).append(" ,").append(params.a).toString();
    }

    @Override
    public void a(@NonNull m.f_2<Integer> params, @NonNull m.a_2<Integer, DynamicInfo> callback) {
        new StringBuilder("dynamic  loadAfter,parms:").append(params.b).append(" ,").append(params.a).toString();
        try{
            // Requests page params.a and passes params.a + 1 only after a full page. For example,
            // page 3 with 10 items gives 4, while fewer than 10 gives null.
            K<ApiResponse<List<DynamicInfo>>> response=FeedApi.fetchPage(params.a,10).execute();
            // Unlike the initial load, this path never posts running or success; only failures
            // reach stateLiveData.
            if(response.a.c_4 == 200){
                ApiResponse<List<DynamicInfo>> body = response.b;
                if (body.code ==200){
                    List<DynamicInfo> mlist=body.getData();
                    if (body.data.size() >= 10) {
                        callback.a(body.data,  Integer.valueOf(params.a+ 1));
                    } else {
                        callback.a(body.data, null);
                    }
                }else {
                    this.stateLiveData.a(RequestResult.failure(body.code,body.message));
                }
            }else {
                O rawResponse = response.a;
                this.stateLiveData.a(RequestResult.failure(rawResponse.c_4,rawResponse.d));
            }
        }catch (Exception e){
            this.stateLiveData.a(RequestResult.netInterrupt);
        }
    }

    public static class DataSourceFactory extends i_2.a_2<Integer,DynamicInfo>{
        public WeakReference<DynamicPagingSource> sourceRef;
        public u<RequestResult> stateLiveData=new u<>();
        public PagedLiveHolder.RefreshCallback refreshCallback;
        @NonNull
        @Override
        public i_2<Integer, DynamicInfo> a() {
            // Each call makes a new source that shares this factory's stateLiveData. It also
            // replaces sourceRef, so refresh reaches only the latest source.
            DynamicPagingSource dataSource =new DynamicPagingSource(stateLiveData);
            sourceRef=new WeakReference(dataSource);
            return dataSource;
        }
        public DataSourceFactory(){
            this.refreshCallback=new RefreshCallback(this);
        }
    }
}
