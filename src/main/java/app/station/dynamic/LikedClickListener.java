/*
 * Click handler for a like button that is already liked: it sends no request and only shows a
 * "already liked" info toast. Rapid repeat clicks are suppressed by ToastUtils.isFastClick.
 */
package app.station.dynamic;

import android.view.View;

import app.chat.util.ToastUtils;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

public class LikedClickListener implements View.OnClickListener {

    public final StationProgramDetailActivity activity;

    public LikedClickListener(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }

        // 已经赞过
        ToastUtil.makeIconToast(activity, "已经赞过了", ToastUtil.ToastIconType.ICONTYPE_INFO).show();

    }
}
