/*
 * Handles the response to a remark change on one dynamic item. It dismisses loading, then on
 * success toggles the matching item's remarked flag in place and redraws that row. On failure it
 * shows the server message or a fixed failure text.
 */
package app.me.callback;

import android.text.TextUtils;

import app.model.DynamicInfo;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public class ModifyRemarkObserver implements Observer<ApiResponse<Void>> {
    public final DynamicItemHandler listener;

    /**
     * Despite its name, this holds an item id, compared with each DynamicInfo's getId().
     */
    public final long adapterHolder;

    public ModifyRemarkObserver(DynamicItemHandler listener, long adapterHolder) {
        this.listener = listener;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void onChanged(ApiResponse<Void> response) {
        DynamicListFragment.reloadList(listener.fragment);
        if (response.getCode() == 200) {
            ToastUtil.makeText(listener.fragment.getContext(), "修改成功").show();
            // Updates the loaded page snapshot in place and does not reload from the server, so
            // the scroll position is kept.
            PagedList<DynamicInfo> snapshot = DynamicListFragment.getAdapter(listener.fragment).getCurrentList();
            // Each loaded item whose id matches is toggled, so with the id at index 3 only row 3
            // flips and notifyItemChanged(3) redraws it.
            for (int i = 0; i < snapshot.size(); i++) {
                if (snapshot.get(i).getId() == adapterHolder) {
                    snapshot.get(i).setRemarked(!snapshot.get(i).isRemarked());
                    DynamicListFragment.getAdapter(listener.fragment).notifyItemChanged(i);
                }
            }
        } else {
            if (TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeText(listener.fragment.getContext(), "修改失败").show();
            } else {
                ToastUtil.makeText(listener.fragment.getContext(), response.getMessage()).show();
            }
        }
    }
}
