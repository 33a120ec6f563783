/*
 * Applies each network state of the user dynamic list to the screen. The container shows while a
 * request is RUNNING and is hidden on SUCCESS, FAILED and NET_INTERRUPT.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;

import app.net.adapter.RequestResult;
import app.widget.ToastUtil;

public class DynamicStateObserver implements Observer {

    public final UserDynamicFragment fragment;

    public DynamicStateObserver(UserDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult result = (RequestResult) o;
        // Every state, RUNNING included, stops the pull-to-refresh spinner.
        if (UserDynamicFragment.getRefreshLayout(fragment).isRefreshing()) {
            UserDynamicFragment.getRefreshLayout(fragment).setRefreshing(false);
        }
        if (result.status == RequestResult.Status.FAILED) {
            UserDynamicFragment.hideContainer(fragment);
            // Only failure code 4000302 (token expired) opens the re-login dialog. Other failures
            // just hide the container.
            if (result.code == 4000302) {
                // retryLoad shows the inherited expired-session dialog and does not reload.
                UserDynamicFragment.retryLoad(fragment);
            }
        } else if (result.status == RequestResult.Status.RUNNING) {
            UserDynamicFragment.showContainer(fragment);
        } else if (result.status == RequestResult.Status.SUCCESS) {
            UserDynamicFragment.hideContainer(fragment);
        } else if (result.status == RequestResult.Status.NET_INTERRUPT) {
            // NET_INTERRUPT also shows an info toast with the network_interrupt string.
            UserDynamicFragment.hideContainer(fragment);
            ToastUtil.makeText(fragment.getContext(), R.string.network_interrupt, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
