/*
 * Handles a delete request's response for the dynamic list. It dismisses the loading UI, then
 * shows a success or failure toast. On success it reloads the list from the start.
 */
package app.me.callback;

import android.text.TextUtils;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;

public class DeleteResultObserver implements Observer<ApiResponse<Void>> {
    public final DynamicItemHandler fragmentHolder;

    public DeleteResultObserver(DynamicItemHandler fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onChanged(ApiResponse<Void> response) {
        // Runs before the code check, so loading is dismissed on both success and failure.
        DynamicListFragment.refreshList(fragmentHolder.fragment);
        if (response.getCode() == 200) {
            ToastUtil.makeText(fragmentHolder.fragment.getContext(), "删除成功").show();

            // Clearing the adapter before refresh drops stale rows, so the deleted item is gone
            // while pages reload.
            DynamicListFragment.getAdapter(fragmentHolder.fragment).submitList(null);
            DynamicListFragment.getViewModel(fragmentHolder.fragment).refresh();
        } else {
            // Falls back to a fixed failure text when the server message is empty or null.
            if (TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeText(fragmentHolder.fragment.getContext(), "删除失败").show();
            } else {
                ToastUtil.makeText(fragmentHolder.fragment.getContext(), response.getMessage()).show();
            }
        }
    }
}
