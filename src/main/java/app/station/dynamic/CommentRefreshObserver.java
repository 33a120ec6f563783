/*
 * Handles the API response of a comment action on the detail screen. Code 200 reloads the comments
 * through the data source factory's refresh handler, and any other code shows the server message
 * as an error toast.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentRefreshObserver implements Observer {

    public final StationDynamicDetailActivity activity;

    public CommentRefreshObserver(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (response.getCode() == 200) {
            StationDynamicDetailActivity.getDataSourceFactory(activity).refreshHandler.refresh();
        } else {
            // A failed response with a null message is dropped without feedback.
            if (response.getMessage() != null) {
                ToastUtil.makeText(activity, response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
