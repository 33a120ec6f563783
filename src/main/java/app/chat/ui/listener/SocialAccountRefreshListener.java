/*
 * Pull-to-refresh handler for SocialAccountActivity's LMRecyclerView.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.SocialAccountActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class SocialAccountRefreshListener implements LMRecyclerView.OnRefreshListener {
    public final SocialAccountActivity activity;

    public SocialAccountRefreshListener(SocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page index is raised before requestMessages is called, so each pull requests after
        // the index has moved on by one.
        SocialAccountActivity.increasePageIndex(activity);
        SocialAccountActivity.requestMessages(activity, false);
    }
}
