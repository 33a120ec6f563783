/*
 * Looks up the activity's content frame, removes the given NetworkErrorView from it, and only then
 * calls the fragment's onRetry hook. Because removal comes first, a new error view that the retry
 * adds stays on screen.
 */
package app.session;

import android.widget.FrameLayout;

import app.widget.NetworkErrorView;

/**
 * @description 网络重试控件的回调：移除控件后重试
 */
public class RetryRemoveCallback implements NetworkErrorView.RetryCallback {

    public final BaseRetryFragment fragment;

    public RetryRemoveCallback(BaseRetryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(NetworkErrorView view) {
        // Uses the same android.R.id.content frame that showRetryView added the view to;
        // removeView does nothing if the view is not a child.
        FrameLayout contentView = (FrameLayout) fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.removeView(view);
        fragment.onRetry();
    }
}
