/*
 * Runs on the main thread once a download has finished and passes the saved file path to the
 * upgrade dialog's install step, but only when the request carries a tag.
 */
package app.download;

import app.login.ui.DownloadProgressListener;
import app.login.ui.UpgradeDialogFragment;

//完成下载的时候,在主线程执行
public class CompleteTask implements Runnable{

    private final Downloader.DownloadThread thread;
    private final String path;

    public CompleteTask(Downloader.DownloadThread thread, String path) {
        this.thread = thread;
        this.path = path;
    }

    @Override
    public void run() {
        if (thread.request.tag != null) {
            UpgradeDialogFragment.installFrom(((DownloadProgressListener) thread.request.tag).owner, path);
        }
    }
}
