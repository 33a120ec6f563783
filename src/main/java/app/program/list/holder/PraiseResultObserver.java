/*
 * Handles the praise request's LiveData result for one holder and item. On code 200 it increments
 * the item's praise count, shows the new count, marks the item as praised and switches to the red
 * icon. Any other code shows the server message as a toast, unless the message is empty.
 */
package app.program.list.holder;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.dynamic.model.DynamicItem;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import com.milavia.coverface.R;

public class PraiseResultObserver implements Observer {
    public final DynamicViewHolder holder;
    public final DynamicItem item;

    public PraiseResultObserver(DynamicViewHolder holder, DynamicItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        // Both the item and the holder are updated, so a later rebind of this item keeps the
        // praised state.
        if (response.getCode() == 200) {
            item.setPraiseCount(item.getPraiseCount() + 1);
            DynamicViewHolder.getPraiseText(holder).setText("" + item.getPraiseCount());
            item.setOwnPraiseCount(true);
            DynamicViewHolder.getPraiseText(holder).setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_radio_agree_red, 0, 0, 0);
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeText(DynamicViewHolder.getFragment(holder).getContext(),
                        response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_INFO).show();

            }
        }

    }
}
