/*
 * Serves ILikeActivity both as the observer of its favourites request and as its list's load-more
 * listener. Each reply hides the loading dialog, then shows the profile list on 200, the confirm
 * dialog on 4000302, or a toast otherwise; load-more advances the page before asking again.
 */
package app.me.callback;

import java.util.List;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.ILikeActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import app.chat.util.ToastUtils;
import app.model.UserProfile;
import app.net.adapter.ApiResponse;

/**
 * Favourites page reply of ILikeActivity, and its load-more of the next page.
 */
public class ILikeListObserver implements Observer<ApiResponse>, LMRecyclerView.LoadMoreListener {
    public final ILikeActivity activity;

    public ILikeListObserver(ILikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.code == 200) {
            activity.showLikes((List<UserProfile>) response.data);
        } else if (response.code == 4000302) {
            activity.showConfirmDialog();
        } else {
            ToastUtils.showText(response.message);
        }
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.sendLikeRequest2(false);
    }
}
