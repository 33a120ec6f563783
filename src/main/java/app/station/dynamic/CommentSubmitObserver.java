/*
 * Completes a top-level comment post. It hides the loading overlay, then on code 200 refreshes the
 * comment list and clears the input. On any other code it still clears the input and toasts the
 * message if there is one.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentSubmitObserver implements Observer {

    public final StationDynamicDetailActivity activity;

    public CommentSubmitObserver(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        // The overlay is hidden before the branch, so it comes down on both results.
        StationDynamicDetailActivity.hideLoadingOverlay(activity);
        if (response.getCode() == 200) {
            StationDynamicDetailActivity.getDataSourceFactory(activity).refreshHandler.refresh();
            StationDynamicDetailActivity.getCommentInput(activity).setText("");
        } else {
            StationDynamicDetailActivity.getCommentInput(activity).setText("");
            if (response.getMessage() != null) {
                ToastUtil.makeText(activity, response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
