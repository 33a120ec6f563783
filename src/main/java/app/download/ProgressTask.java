/*
 * Main-thread task that forwards one whole-number download percentage, as computed by the copy
 * loop, to the progress listener stored as the request's tag.
 */
package app.download;

import app.login.ui.DownloadProgressListener;

/**
 * 更新进度
 */
public class ProgressTask implements Runnable {

    private final Downloader.DownloadThread thread;
    private final int percent;

    public ProgressTask(Downloader.DownloadThread thread, int percent) {
        this.thread = thread;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (thread.request.tag != null) {
            ((DownloadProgressListener) thread.request.tag).updateProgress(percent);
        }
    }
}
