/*
 * Copies download progress into the upgrade dialog. The progress bar always gets the value. The
 * percent text goes to the regular download button when its container is visible; otherwise it
 * goes to the forced button if that button is visible.
 */
package app.login.ui;

import android.view.View;

import app.download.DownloadTag;

public class DownloadProgressListener implements DownloadTag {

    public final UpgradeDialogFragment owner;
    public int progress;

    public DownloadProgressListener(UpgradeDialogFragment owner) {
        this.owner = owner;
        progress = 0;
    }

    public void updateProgress(int p) {
        UpgradeDialogFragment.getProgressBar(owner).setProgress(p);
        if (UpgradeDialogFragment.getContainer(owner).getVisibility() == View.VISIBLE) {
            // %d%% formats 42 as 42%.
            UpgradeDialogFragment.getDownloadButton(owner).setText(String.format("正在下载(%d%%)", p));
        } else if (UpgradeDialogFragment.getForceButton(owner).getVisibility() == View.VISIBLE) {
            UpgradeDialogFragment.getForceButton(owner).setText(String.format("正在下载(%d%%)", p));
        }
    }

}
