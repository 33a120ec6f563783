/*
 * Turns each load-state change of the user list into UI updates. A running pull-to-refresh spinner
 * is stopped first. Then RUNNING shows the loading indicator, and SUCCESS, FAILED and
 * NET_INTERRUPT hide it.
 */
package app.appraise.dialog;

import com.milavia.coverface.R;

import app.net.adapter.RequestResult;
import app.text.StringHelpers;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;

public class LoadStateObserver implements Observer {

    public final UserListFragment owner;

    public LoadStateObserver(UserListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        RequestResult loadState = (RequestResult) value;
        if (UserListFragment.getRefreshLayout(owner).isRefreshing()) {
            UserListFragment.getRefreshLayout(owner).setRefreshing(false);
        }
        if (loadState.status == RequestResult.Status.FAILED) {
            StringHelpers.newBuilderFrom("load error,stata code:").append(loadState.code).toString();
            UserListFragment.hideLoading(owner);
            // A FAILED state with code 4000302 triggers another refresh of the fragment; any other
            // failure code only hides the indicator, with no message.
            if (loadState.code == 4000302) {
                UserListFragment.refresh(owner);
            }
        } else if (loadState.status == RequestResult.Status.RUNNING) {
            UserListFragment.showLoading(owner);
        } else if (loadState.status == RequestResult.Status.SUCCESS) {
            UserListFragment.hideLoading(owner);
        } else if (loadState.status == RequestResult.Status.NET_INTERRUPT) {
            UserListFragment.hideLoading(owner);
            // Only NET_INTERRUPT shows a toast, using tip_connect_error_retry.
            ToastUtil.makeToast(owner.getContext(), R.string.tip_connect_error_retry, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
