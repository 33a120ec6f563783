/*
 * Fills SetRedEnvelopePhotoActivity's list from an album response and marks the red-envelope entry
 * as selected. A 200 with no data changes nothing, code 4000302 opens re-login, and any other code
 * toasts the server message. The loading dialog is dismissed first on every path.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.SetRedEnvelopePhotoActivity;

import java.util.List;

import app.chat.adapter.CouponAdapter;
import app.model.AlbumBean;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import androidx.lifecycle.Observer;

public class RedEnvelopePhotoListObserver implements Observer<ApiResponse<List<AlbumBean>>> {
    public final SetRedEnvelopePhotoActivity activity;

    public RedEnvelopePhotoListObserver(SetRedEnvelopePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<List<AlbumBean>> response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (response.code == 200) {
            // A null or empty list leaves the current items and selection as they were.
            if (response.getData() != null && response.getData().size() > 0) {
                activity.adapter.items.clear();
                activity.adapter.addItems(response.getData());
                // The last entry with red set wins: red at indices 1 and 4 gives selectedPosition
                // 4; with none, selectedPosition keeps its earlier value.
                for (int i = 0; i < response.getData().size(); i++) {
                    if (response.getData().get(i).red) {
                        activity.selectedPosition = i;
                    }
                }
                CouponAdapter adapter = activity.adapter;
                // The adapter receives the position index, not an album id, and redraws all rows.
                adapter.selectedCouponId = activity.selectedPosition;
                adapter.notifyDataSetChanged();
            }
        } else if (response.code == 4000302) {
            activity.showReLoginDialog();
        } else {
            ToastUtils.showText((CharSequence) response.message);
        }
    }
}
