/*
 * Handles a comment post result on StationProgramDetailActivity. Loading is dismissed first and
 * the input is cleared on both paths. A 200 code makes the data source factory's refreshHandler
 * reload the comments, while a failure shows the server message as an error toast.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class ProgramCommentPostObserver implements Observer<ApiResponse> {
    public final StationProgramDetailActivity activity;

    public ProgramCommentPostObserver(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse apiResponse) {
        this.activity.dismissLoading();

        if (apiResponse.getCode() == 200) {
            //刷新评论区
            StationProgramDetailActivity.getDataSourceFactory(this.activity).refreshHandler.refresh();
            StationProgramDetailActivity.getCommentInput(this.activity).setText("");
        } else {
            StationProgramDetailActivity.getCommentInput(this.activity).setText("");
            // A null message shows no toast at all, whereas an empty string is still shown.
            if (apiResponse.getMessage() != null)
                ToastUtil.makeText(this.activity, apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
