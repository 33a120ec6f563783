/*
 * Remark button handler for items not yet remarked. It opens StationDynamicDetailActivity for the
 * holder's current item using the fragment context.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.util.ToastUtils;
import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class RemarkClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;

    public RemarkClickListener(DynamicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is read at click time. A holder that has not been bound yet is ignored, and so
        // is a fast click.
        if (DynamicViewHolder.getItem(holder) == null)
            return;
        if (ToastUtils.isFastClick()) {
            return;
        }
        StationDynamicDetailActivity.start(DynamicViewHolder.getFragment(holder).getContext(),
                DynamicViewHolder.getItem(holder));
    }
}
