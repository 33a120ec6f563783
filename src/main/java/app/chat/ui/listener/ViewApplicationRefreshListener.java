/*
 * Maps a pull on ViewApplicationActivity's LMRecyclerView to loading the next page of messages.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.ViewApplicationActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class ViewApplicationRefreshListener implements LMRecyclerView.OnRefreshListener {
    public final ViewApplicationActivity activity;

    public ViewApplicationRefreshListener(ViewApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Order matters: the index is advanced first, then requestMessages is called.
        ViewApplicationActivity.increasePageIndex(activity);
        ViewApplicationActivity.requestMessages(activity, false);
    }
}
