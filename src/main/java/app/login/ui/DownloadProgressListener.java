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

    @Override
    public void updateProgress(int p) {
        owner.getProgressBar().setProgress(p);
        if (owner.getContainer().getVisibility() == View.VISIBLE) {
            owner.getDownloadButton().setText(String.format("正在下载(%d%%)", p));
        } else if (owner.getForceButton().getVisibility() == View.VISIBLE) {
            owner.getForceButton().setText(String.format("正在下载(%d/%%)", p));
        }
    }

}
