package app.feed.repo;

import androidx.annotation.NonNull;

import app.dynamic.model.DynamicItem;
import app.dynamic.model.QueryUserDynamicReq;
import app.dynamic.model.StationMediaBean;
import app.net.adapter.ApiResponse;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import b.p.u;

import i.K;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 分页数据获取数据源类
 */
public class DynamicDataSource2 extends b.t.m<Integer, DynamicItem> {

    public long userId;
    public u<RequestResult> networkState;

    public DynamicDataSource2(long userId, u<RequestResult> networkState) {
        this.userId = userId;
        this.networkState = networkState;
    }


    /**
     * Initial load ignores the key and asks for page 1 of 10 for userId. A full page passes key 2;
     * a shorter one passes null.
     */
    @Override
    public void a(@NonNull b.t.m.e_2<Integer> params, @NonNull b.t.m.c_2<Integer, DynamicItem> callback) {
        //加载初始化数据
        try {
            networkState.a(RequestResult.RUNNING_STATE);

            // 直接进行网络请求
            QueryUserDynamicReq req = new QueryUserDynamicReq();
            req.setUserId(userId);
            req.setPn(1);
            req.setPs(10);

            i.d_2<ApiResponse<List<DynamicItem>>> result = FeedApi.fetchUserDynamics(req);
            K<ApiResponse<List<DynamicItem>>> rsp = result.execute();

            if (rsp.a.c_4 == 200) {
                ApiResponse<List<DynamicItem>> dataRsp = rsp.b;
                if (dataRsp.code != 200) {
                    networkState.a(RequestResult.failure(dataRsp.code, dataRsp.message));
                } else {
                    networkState.a(RequestResult.SUCCESS_STATE);
                    // Numbers each item's images from 1 in list order, so three images get ids 1,
                    // 2 and 3. Numbering restarts for every item, and items without images are
                    // skipped.
                    List<StationMediaBean> recourseList = null;
                    for (DynamicItem item : dataRsp.getData()) {
                        recourseList = item.getDynamicImageVos();
                        if (recourseList != null && recourseList.size() > 0) {
                            for (int i = 0; i < recourseList.size(); i++) {
                                recourseList.get(i).setId(i + 1);
                            }
                        }
                    }
                    if (dataRsp.data.size() >= 10) {
                        callback.a(dataRsp.data, 0, dataRsp.data.size(), null, 2);
                    } else {
                        callback.a(dataRsp.data, 0, dataRsp.data.size(), null, null);
                    }
                }
            }else{
                networkState.a(RequestResult.failure(rsp.a.c_4, rsp.a.d));
            }
        } catch (Exception e) {
            // Any exception, such as a null body or null data, is reported as NET_INTERRUPT
            // without calling the callback.
            networkState.a(RequestResult.NET_INTERRUPT);
        }

    }

    @Override
    public void b(@NonNull b.t.m.f_2<Integer> params, @NonNull b.t.m.a_2<Integer, DynamicItem> callback) {
        // Earlier pages are never loaded, and the callback is never called.
        String logText = "Trend DataSource  loadBefore,parms:" + params.b + " ," + params.a;
    }

    /**
     * The key is the page number. A full page of 10 passes key plus one, so page 4 yields 5. The
     * same image numbering runs before delivery, and RUNNING is not posted.
     */
    @Override
    public void a(@NonNull b.t.m.f_2<Integer> params, @NonNull b.t.m.a_2<Integer, DynamicItem> callback) {
        String logText = "dynamic  loadAfter,parms:" + params.b + " ," + params.a;
        //加载后面分页数据函数 ，参数parm 是页数 ，参数callback 是加载数据适配器。这个比较复杂。要根据返回的数据判断是否还有更多的数据
        try {
           int pn = (int) params.a;
            QueryUserDynamicReq req = new QueryUserDynamicReq();
            req.setUserId(userId);
            req.setPn(pn);
            req.setPs(10);

            i.d_2<ApiResponse<List<DynamicItem>>> result = FeedApi.fetchUserDynamics(req);
            K<ApiResponse<List<DynamicItem>>> rsp = result.execute();
            List<StationMediaBean> recourseList = null;
            if (rsp.a.c_4 == 200) {
                ApiResponse<List<DynamicItem>> dataRsp = rsp.b;
                if (dataRsp.code == 200) {
                    for (DynamicItem item : dataRsp.getData()) {
                        recourseList = item.getDynamicImageVos();
                        if (recourseList != null && recourseList.size() > 0) {
                            for (int i = 0; i < recourseList.size(); i++) {
                                recourseList.get(i).setId(i + 1);
                            }
                        }
                    }
                    if (dataRsp.data.size() >= 10) {
                        callback.a(dataRsp.data, (int) (params.a) + 1);
                    } else {
                        callback.a(dataRsp.data, null);
                    }
                } else {
                    networkState.a(RequestResult.failure(dataRsp.code, dataRsp.message));
                }
            }else{
                networkState.a(RequestResult.failure(rsp.a.c_4, rsp.a.d));
            }
        } catch (Exception e) {
            // Any exception is reported as NET_INTERRUPT, and the callback is not invoked.
            networkState.a(RequestResult.NET_INTERRUPT);
        }

    }


    /**
     * Each source it creates shares this userId and networkState.
     */
    public static class DynamicDataSourceFactory extends b.t.i_2.a_2<Integer, DynamicItem> {

        public long userId;

        public u<RequestResult> networkState = new u<>();
        //刷新回调
        public PagedLiveHolder.RefreshCallback retryHandler = new DataSourceRefresher(this);

        public DynamicDataSourceFactory(long userId) {

            this.userId = userId;
        }


        /**
         * 保留一份弱引用对象
         */
        public WeakReference<DynamicDataSource2> sourceRef;


        @NonNull
        @Override
        public b.t.i_2<Integer, DynamicItem> a() {
            //创建
            DynamicDataSource2 source = new DynamicDataSource2(userId, networkState);
            // Overwritten on every creation so DataSourceRefresher reaches the newest source.
            sourceRef = new WeakReference<>(source);

            return source;
        }
    }
}
