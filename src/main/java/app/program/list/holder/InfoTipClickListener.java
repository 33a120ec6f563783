/*
 * Click handler for the praise text of items already praised. After the fast-click guard it shows
 * an info-icon toast using the fragment context instead of sending another praise.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.util.ToastUtils;
import app.widget.ToastUtil;

public class InfoTipClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;

    public InfoTipClickListener(DynamicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        // 已赞提示
        ToastUtil.makeText(DynamicViewHolder.getFragment(holder).getContext(),
                "", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
    }
}
