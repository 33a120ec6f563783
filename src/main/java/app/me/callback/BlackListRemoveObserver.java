/*
 * Applies the reply to a request that removes one user from the black list, shrinking the
 * activity's list in place when it succeeds.
 */
package app.me.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.BlackListActivity;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

public class BlackListRemoveObserver implements Observer<ApiResponse> {

    public final BlackListActivity activity;
    /**
     * Adapter index of the row to drop, fixed when the request was made.
     */
    public final int position;

    public BlackListRemoveObserver(BlackListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.code == 200) {
            ToastUtils.showToastRes(R.string.message_move_out_black_list);
            // The item is removed from the adapter's data before notifyItemRemoved, so the list
            // animates against data that already excludes the row.
            activity.adapter.removeItem(position);
            activity.adapter.notifyItemRemoved(position);
            // Shows the empty view only when no rows remain. For example, removing the last of one
            // row leaves size 0, so the empty view shows and the list is hidden.
            activity.emptyView.setVisibility(activity.adapter.items.size() > 0 ? View.GONE : View.VISIBLE);
            activity.recyclerView.setVisibility(activity.adapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (response.getCode() == 4000302) {
            activity.onTokenInvalid();
        } else {
            ToastUtils.showToast(response.message);
        }
    }
}
