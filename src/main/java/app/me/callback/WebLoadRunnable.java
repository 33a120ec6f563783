/*
 * Runnable that calls WebActivity.loadUrl with argument 2 on the given activity, so the load can
 * be posted to run later.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.WebActivity;

public class WebLoadRunnable implements Runnable {
    public final WebActivity activity;

    public WebLoadRunnable(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void run() {
        WebActivity.loadUrl(this.activity, 2);
    }
}
