/*
 * Calls submitPublishProgram(false) on the held publishing activity each time it runs, on
 * whichever thread executes it.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class PublishProgramRunnable implements Runnable {

    public final PublishProgramActivity activity;

    public PublishProgramRunnable(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitPublishProgram(false);
    }
}
