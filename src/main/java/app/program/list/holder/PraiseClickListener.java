/*
 * Click handler for the praise text of items not yet praised. After the fast-click guard it starts
 * the request through DynamicViewHolder.praise for the item captured at bind time.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.util.ToastUtils;
import app.dynamic.model.DynamicItem;

public class PraiseClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;
    public final DynamicItem item;

    public PraiseClickListener(DynamicViewHolder holder, DynamicItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        DynamicViewHolder.praise(holder, item);
    }
}
