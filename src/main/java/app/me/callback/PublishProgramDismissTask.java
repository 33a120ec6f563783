/*
 * Runnable that calls submitPublishProgram(false) on the given PublishProgramActivity, so the call
 * can be posted to run later.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class PublishProgramDismissTask implements Runnable {
    public final PublishProgramActivity activity;

    public PublishProgramDismissTask(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.submitPublishProgram(false);
    }
}
