/*
 * Background task that fetches banner entries and replaces the shared AppConfig.selectedMedia list
 * with them. It then posts 1 to the fragment's getSelectedTab LiveData so that observers run on
 * the main thread.
 */
package app.station.dynamic;

import app.chat.session.AppConfig;
import app.net.adapter.ApiResponse;
import app.feed.repo.FeedApi;
import app.dynamic.model.BannerBean;

import java.util.List;

import retrofit2.Response;

public class FetchProgramListTask implements Runnable {

    public final DynamicHomeFragment fragment;

    public FetchProgramListTask(DynamicHomeFragment dynamicHomeFragment) {
        this.fragment = dynamicHomeFragment;
    }

    @Override
    public void run() {
        try {
            // execute() is a blocking call, so this must run off the main thread.
            Response response = FeedApi.fetchCategories().execute();
            // The list is replaced only on HTTP 200 with a body and data; any other result or
            // exception leaves the previous contents.
            if (response.code() == 200 &&
                    response.body() != null &&
                    ((ApiResponse) response.body()).getData() != null) {
                List<BannerBean> beans = (List<BannerBean>) ((ApiResponse) response.body()).getData();
                AppConfig cfg = AppConfig.getInstance();
                cfg.selectedMedia.clear();
                cfg.selectedMedia.addAll(beans);
                DynamicHomeFragment.getSelectedTab(this.fragment).postValue(1);
            }
        }
        catch (Exception ex) {
            // Nothing to do
        }
    }
}
