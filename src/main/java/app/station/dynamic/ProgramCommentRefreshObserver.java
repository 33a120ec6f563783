/*
 * Reacts to an ApiResponse for StationMyDynamicDetailActivity without touching the input or the
 * loading state. Code 200 refreshes the comment data source, and any other code shows the server
 * message as an error toast when it is non-null.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class ProgramCommentRefreshObserver implements Observer<ApiResponse> {
    public final StationMyDynamicDetailActivity activity;

    public ProgramCommentRefreshObserver(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse apiResponse) {
        if (apiResponse.getCode() == 200){
            StationMyDynamicDetailActivity.getDataSourceFactory(this.activity).refreshHandler.refresh();
        }
        else if (apiResponse.getMessage() != null)
            ToastUtil.makeText(this.activity, apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
    }
}
