/*
 * Runnable that calls PublishDynamicActivity.requestPublishDynamic with false on the given
 * activity, so the call can be posted to run later.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

public class PublishDynamicDismissTask implements Runnable {
    public final PublishDynamicActivity activity;

    public PublishDynamicDismissTask(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PublishDynamicActivity.requestPublishDynamic(this.activity, false);
    }
}
