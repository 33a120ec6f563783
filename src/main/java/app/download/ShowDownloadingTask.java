/*
 * Main-thread task, posted once the target file is ready and before the connection opens, that
 * switches the upgrade dialog into its downloading state by showing the progress bar.
 */
package app.download;

import android.view.View;

import app.login.ui.DownloadProgressListener;
import app.login.ui.UpgradeDialogFragment;

/**
 * 开始显示下载中的界面信息
 */
public class ShowDownloadingTask implements Runnable {

    private final Downloader.DownloadThread thread;

    public ShowDownloadingTask(Downloader.DownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.request.tag != null) {
            DownloadProgressListener listener = (DownloadProgressListener) thread.request.tag;
            UpgradeDialogFragment.getProgressBar(listener.owner).setVisibility(View.VISIBLE);
            // The downloading label goes on the regular button when the container is visible,
            // otherwise on the force button if that one is shown; if neither is visible, only the
            // progress bar changes.
            if (UpgradeDialogFragment.getContainer(listener.owner).getVisibility() == View.VISIBLE) {
                UpgradeDialogFragment.getDownloadButton(listener.owner).setText("正在下载");
            } else {
                if (UpgradeDialogFragment.getForceButton(listener.owner).getVisibility() == View.VISIBLE) {
                    UpgradeDialogFragment.getForceButton(listener.owner).setText("正在下载");
                }
            }
        }
    }
}
