/*
 * Maps the paging network state onto the list fragment's UI. Any change stops the swipe spinner.
 * RUNNING shows emptyContainer, and SUCCESS, FAILED and NET_INTERRUPT hide it. FAILED with code
 * 4000302 also calls showRetry, and NET_INTERRUPT shows a no-network toast.
 */
package app.me.callback;

import com.milavia.coverface.R;

import app.net.adapter.RequestResult;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;

public class RecognitionStateObserver implements Observer<RequestResult> {
    public final DynamicListFragment fragment;

    public RecognitionStateObserver(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RequestResult requestResult) {
        // Every state change, including RUNNING, ends a swipe refresh in progress.
        if (DynamicListFragment.getRefreshLayout(fragment).isRefreshing()) {
            DynamicListFragment.getRefreshLayout(fragment).setRefreshing(false);
        }

        if (requestResult.status == RequestResult.Status.FAILED) {
            DynamicListFragment.hideLoading(fragment);
            // Only this failure code opens the fragment's retry dialog; other failures just hide
            // emptyContainer.
            if (requestResult.code == 4000302) {
                DynamicListFragment.showRetry(fragment);
            }
        } else if (requestResult.status == RequestResult.Status.RUNNING) {
            DynamicListFragment.showLoading(fragment);
        } else if (requestResult.status == RequestResult.Status.SUCCESS) {

            DynamicListFragment.hideLoading(fragment);
        } else if (requestResult.status == RequestResult.Status.NET_INTERRUPT) {

            DynamicListFragment.hideLoading(fragment);
            ToastUtil.makeIconToast(fragment.getContext(), R.string.not_network, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
