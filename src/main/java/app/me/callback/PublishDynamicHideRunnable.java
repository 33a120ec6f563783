/*
 * Runs a publish request on PublishDynamicActivity with false as its second argument, so the call
 * can be posted to a handler or view.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

public class PublishDynamicHideRunnable implements Runnable {

    public final PublishDynamicActivity activity;

    public PublishDynamicHideRunnable(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PublishDynamicActivity.requestPublishDynamic(activity, false);
    }
}
