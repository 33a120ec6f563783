/*
 * Applies the reply to cancelling a like from ILikeActivity. On success it broadcasts the cancel
 * over RxBus, drops the row from the list and updates the empty state.
 */
package app.me.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.RxBus;
import com.milavia.coverface.main.me.ui.ILikeActivity;

import app.chat.util.ToastUtils;
import app.model.FavoriteToggle;
import app.net.adapter.ApiResponse;

public class LikeCancelObserver implements Observer<ApiResponse> {
    public final ILikeActivity activity;
    /**
     * The user whose like was cancelled; only its otherUserId is used.
     */
    public final FavoriteToggle targetUser;
    public final int position;

    public LikeCancelObserver(ILikeActivity activity, FavoriteToggle targetUser, int position) {
        this.activity = activity;
        this.targetUser = targetUser;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.getCode() == 200) {
            // The tag string is posted with its spelling as written here, and subscribers have to
            // use the same spelling to receive the boxed user id.
            RxBus.get().post("EVENT_FAVORITE_CANCLE", new Long(targetUser.otherUserId));
            activity.adapter.removeItem(position);
            activity.adapter.notifyItemRemoved(position);
            // The empty view shows only when no rows remain, for example after removing the only
            // row, and the list is hidden at the same time.
            activity.emptyView.setVisibility(activity.adapter.items.size() > 0 ? View.GONE : View.VISIBLE);
            activity.recyclerView.setVisibility(activity.adapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (response.getCode() == 4000302) {
            activity.onTokenInvalid();
        } else {
            ToastUtils.showToast(response.message);
        }
    }
}
