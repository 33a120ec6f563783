/*
 * Fills SetRedEnvelopeVideoActivity's list from an album response and marks the red-envelope video
 * as selected. The loading dialog is dismissed first. A 200 with no data leaves the list
 * unchanged, code 4000302 opens re-login, and any other code toasts the server message.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.SetRedEnvelopeVideoActivity;

import java.util.List;

import app.chat.adapter.GiftCardAdapter;
import app.model.AlbumBean;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import androidx.lifecycle.Observer;

public class RedEnvelopeVideoListObserver implements Observer<ApiResponse<List<AlbumBean>>> {
    public final SetRedEnvelopeVideoActivity activity;

    public RedEnvelopeVideoListObserver(SetRedEnvelopeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<List<AlbumBean>> response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (response.code == 200) {
            // A null or empty list leaves the current items and selection untouched.
            if (response.getData() != null && response.getData().size() > 0) {
                activity.adapter.items.clear();
                activity.adapter.addItems(response.getData());
                // This first redraw shows the new items before the selection is worked out; the
                // second redraw below applies the selection.
                activity.adapter.notifyDataSetChanged();
                // The last red entry wins: red at indices 0 and 2 gives selectedPosition 2; with
                // none, the earlier value is kept.
                for (int i = 0; i < response.getData().size(); i++) {
                    if (response.getData().get(i).red) {
                        activity.selectedPosition = i;
                    }
                }
                GiftCardAdapter adapter = activity.adapter;
                // selectedGiftId receives the row position worked out above.
                adapter.selectedGiftId = activity.selectedPosition;
                adapter.notifyDataSetChanged();
            }
        } else if (response.code == 4000302) {
            activity.showReLoginDialog();
        } else {
            ToastUtils.showText((CharSequence) response.message);
        }
    }
}
