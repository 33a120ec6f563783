/*
 * Attached to image1, the first grid thumbnail. It opens StationMediaBrowserActivity on the whole
 * media list at index 0, passing the ownership flag and dynamic id. The clicks that
 * ToastUtils.isFastClick() flags are dropped.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.util.ToastUtils;
import app.dynamic.model.StationMediaBean;
import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;

import java.util.ArrayList;

public class MediaOpenAltListener implements View.OnClickListener {
    public final DynamicViewHolder holder;
    public final boolean self;
    public final int dymId;
    public final ArrayList<StationMediaBean> arrayList;

    public MediaOpenAltListener(DynamicViewHolder holder, boolean self, int dymId, ArrayList<StationMediaBean> arrayList) {
        this.holder = holder;
        this.self = self;
        this.dymId = dymId;
        this.arrayList = arrayList;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        // The flag, id and list were captured when the row was bound, not read from the holder
        // now.
        StationMediaBrowserActivity.start(DynamicViewHolder.getFragment(this.holder)
                        .getContext(),
                this.self, this.dymId, 0, this.arrayList);

    }
}
