/*
 * Opens the dynamic detail screen from LikeActivity. After any loading dialog is dismissed, a 200
 * response's data is cast to DynamicInfo and passed to StationMyDynamicDetailActivity.start. Code
 * 4000302 calls onTokenExpired, and other codes show the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.msg.ui.LikeActivity;
import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

import app.model.DynamicInfo;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class LikeActivityStationObserver implements Observer {

    public final LikeActivity activity;

    public LikeActivityStationObserver(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (LikeActivity.getLoadingDialog(activity) != null)
            LikeActivity.getLoadingDialog(activity).dismiss();

        switch (response.code) {
            case 200:
                // A 200 response whose data is not a DynamicInfo throws ClassCastException at this
                // cast.
                StationMyDynamicDetailActivity.start(activity, (DynamicInfo) response.data);
                break;
            case 4000302:
                activity.onTokenExpired();
                break;
            default:
                ToastUtils.show(response.message);
                break;
        }
    }
}
