/*
 * Opens StationDynamicDetailActivity for the DynamicItem currently stored on the holder, using the
 * holder fragment's context. A click is dropped when ToastUtils.isFastClick() returns true. The
 * item is read at click time, so a recycled holder opens its latest item.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.util.ToastUtils;
import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class DetailClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;

    public DetailClickListener(DynamicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        StationDynamicDetailActivity.start(DynamicViewHolder.getFragment(holder)
                .getContext(), DynamicViewHolder.getItem(holder));
    }
}
