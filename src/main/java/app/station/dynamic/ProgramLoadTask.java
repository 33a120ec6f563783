/*
 * Fetches the program categories through a blocking Retrofit call and stores them in the shared
 * AppConfig. It then posts to the feed LiveData of the given ProgramFeedFragment so that observers
 * there react.
 */
package app.station.dynamic;

import java.util.List;

import app.chat.session.AppConfig;
import app.feed.repo.FeedApi;
import app.net.adapter.ApiResponse;

import retrofit2.Response;

public class ProgramLoadTask implements Runnable {

    public final ProgramFeedFragment fragment;

    public ProgramLoadTask(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // execute() blocks until the response arrives, so this task must run off the main
            // thread.
            Response resp = FeedApi.fetchCategories().execute();

            // Only an HTTP 200 response with non-null data changes state. Any other status, an
            // empty body or an exception leaves selectedMedia and the LiveData as they were.
            if (resp.code() == 200) {
                Object body = resp.body();
                if (body != null && ((ApiResponse) body).getData() != null) {
                    List data = (List) ((ApiResponse) resp.body()).getData();
                    AppConfig config = AppConfig.getInstance();
                    // Clearing before addAll replaces the whole list, so categories from an
                    // earlier load do not remain.
                    config.selectedMedia.clear();
                    config.selectedMedia.addAll(data);

                    // postValue is used because this runs on a background thread. The LiveData
                    // hands the value to its observers on the main thread.
                    ProgramFeedFragment.getFeedLiveData(fragment).postValue(Integer.valueOf(1));
                }
            }
        } catch (Exception ex) {
        }
    }

}
