/*
 * Handles a reply result on StationProgramDetailActivity. Loading is dismissed and the input
 * cleared before the code is checked, so both happen on success and failure alike. Code 200
 * reloads the comments through the data source factory; otherwise a non-null server message is
 * shown as an error toast.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class ProgramReplyObserver implements Observer<ApiResponse> {
    public final StationProgramDetailActivity activity;

    public ProgramReplyObserver(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse baseResp) {
        this.activity.dismissLoading();
        StationProgramDetailActivity.getCommentInput(this.activity).setText("");

        if (baseResp.getCode() == 200) {
            //刷新评论区
            StationProgramDetailActivity.getDataSourceFactory(this.activity).refreshHandler.refresh();
        }
        else if (baseResp.getMessage() != null)
            ToastUtil.makeText(this.activity, baseResp.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
    }
}
