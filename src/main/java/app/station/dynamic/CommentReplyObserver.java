/*
 * Completes a comment reply request. It closes the loading dialog and clears the input whatever
 * the outcome, then either reloads the comments on code 200 or shows the server message as an
 * error toast.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentReplyObserver implements Observer {

    public final StationDynamicDetailActivity activity;

    public CommentReplyObserver(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        StationDynamicDetailActivity.hideLoadingDialog(activity);
        // Clearing runs before the code check, so the typed reply is discarded on failure too.
        StationDynamicDetailActivity.getCommentInput(activity).setText("");
        if (response.getCode() == 200) {
            StationDynamicDetailActivity.getDataSourceFactory(activity).refreshHandler.refresh();
        } else {
            if (response.getMessage() != null) {
                ToastUtil.makeText(activity, response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
