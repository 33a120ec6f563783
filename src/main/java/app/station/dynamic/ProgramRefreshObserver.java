/*
 * Refreshes the comment data source of StationProgramDetailActivity when an ApiResponse has code
 * 200. Any other code shows the server message as an error toast if it is non-null. The input
 * field and the loading state are left alone.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class ProgramRefreshObserver implements Observer<ApiResponse> {
    public final StationProgramDetailActivity activity;

    public ProgramRefreshObserver(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse apiResponse) {
        if (apiResponse.getCode() == 200){
            StationProgramDetailActivity.getDataSourceFactory(this.activity).refreshHandler.refresh();
        }
        else if (apiResponse.getMessage() != null)
            ToastUtil.makeText(this.activity, apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
    }
}
