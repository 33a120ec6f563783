/*
 * Handles the result of posting a reply on StationMyDynamicDetailActivity. Loading is dismissed
 * and the input cleared whatever the outcome. A 200 code then refreshes the comment list through
 * the activity's data source factory, and any other code shows an error toast.
 */
package app.station.dynamic;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class CommentPostObserver implements Observer<ApiResponse> {
    public final StationMyDynamicDetailActivity activity;

    public CommentPostObserver(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse apiResponse) {
        StationMyDynamicDetailActivity.dismissLoading(this.activity);
        StationMyDynamicDetailActivity.getCommentInput(this.activity).setText("");

        if (apiResponse.getCode() == 200) {
            //刷新评论列表组
            StationMyDynamicDetailActivity.getDataSourceFactory(this.activity).refreshHandler.refresh();
        } else {
            // A null or empty server message falls back to a fixed failure text, so every failed
            // post produces a toast.
            if (TextUtils.isEmpty(apiResponse.getMessage()))
                ToastUtil.makeText(this.activity, "回复失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            else
                ToastUtil.makeText(this.activity, apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
