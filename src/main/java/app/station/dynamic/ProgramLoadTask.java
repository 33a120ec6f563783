package app.station.dynamic;

import java.util.List;

import app.chat.session.AppConfig;
import app.feed.repo.FeedApi;
import app.net.adapter.ApiResponse;

public class ProgramLoadTask implements Runnable {

    public final ProgramFeedFragment fragment;

    public ProgramLoadTask(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            i.K resp = FeedApi.fetchCategories().execute();

            // Only a 200 status with non-null data replaces the list. Other statuses and
            // exceptions leave the previous list in place.
            if (resp.a.c_4 == 200) {
                Object body = resp.b;
                if (body != null && ((ApiResponse) body).getData() != null) {
                    List data = (List) ((ApiResponse) resp.b).getData();
                    AppConfig config = AppConfig.getInstance();
                    // The list is cleared and refilled in place, so code holding the same list
                    // sees the new contents.
                    config.selectedMedia.clear();
                    config.selectedMedia.addAll(data);

                    // Signals the fragment only after the list has been replaced.
                    ProgramFeedFragment.getFeedLiveData(fragment).a(Integer.valueOf(1));
                }
            }
        } catch (Exception ex) {
        }
    }

}
