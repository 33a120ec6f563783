/*
 * Maps each RequestResult from ProgramFragment's loading onto its views. The swipe-refresh spinner
 * is stopped first whatever the status. FAILED, SUCCESS and NET_INTERRUPT then call
 * hideContentLayout, while RUNNING calls showContentLayout.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;

import app.net.adapter.RequestResult;
import app.widget.ToastUtil;

public class RequestStateObserver implements Observer<RequestResult> {
    public final ProgramFragment host;

    public RequestStateObserver(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(RequestResult result) {
        if (ProgramFragment.getRefreshLayout(this.host).isRefreshing())
            ProgramFragment.getRefreshLayout(this.host).setRefreshing(false);

        if (result.status == RequestResult.Status.FAILED){
            ProgramFragment.hideContentLayout(this.host);

            // A failure with code 4000302 (token expired) also opens the re-login dialog.
            if (result.code == 4000302){
                // Only code 4000302 calls showRetry; other failures just call hideContentLayout.
                ProgramFragment.showRetry(this.host);
            }
        }

        else if (result.status == RequestResult.Status.RUNNING)
            ProgramFragment.showContentLayout(this.host);

        else if (result.status == RequestResult.Status.SUCCESS)
            ProgramFragment.hideContentLayout(this.host);

        else if (result.status == RequestResult.Status.NET_INTERRUPT){
            ProgramFragment.hideContentLayout(this.host);
            // A dropped connection also shows the common_error_internet text as an info toast,
            // using the fragment's context.
            ToastUtil.makeText(this.host.getContext(), R.string.common_error_internet, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
