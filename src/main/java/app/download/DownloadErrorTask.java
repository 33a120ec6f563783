/*
 * Main-thread handler for a failed download. While the listener's counter stays below three it
 * restarts the download. After that it either shows a blocking dialog that points to the website,
 * when the upgrade is forced, or shows an error toast and re-enables the download button.
 */
package app.download;

import com.milavia.coverface.R;

import app.login.ui.DialogOpenWebsiteAction;
import app.login.ui.DownloadProgressListener;
import app.login.ui.UpgradeDialogFragment;
import app.widget.ToastUtil;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class DownloadErrorTask implements Runnable {

    private final Downloader.DownloadThread thread;
    private final String message;

    public DownloadErrorTask(Downloader.DownloadThread thread, String message) {
        this.thread = thread;
        this.message = message;
    }

    @Override
    public void run() {
        if (thread.request.tag != null) {
            DownloadProgressListener listener = (DownloadProgressListener) thread.request.tag;
            // The listener's progress field serves here as a failure counter: each failure adds
            // one, and once it reaches 3 no further restart happens.
            listener.progress ++;
            if (listener.progress < 3) {
                listener.owner.startDownload(UpgradeDialogFragment.getUpgradeInfo(listener.owner));
                return;
            }
            //下载失败，且是强制更新
            if (UpgradeDialogFragment.getUpgradeInfo(listener.owner).isForceUpgrade()) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(listener.owner.getContext());
                builder.setTitle("下载失败");
                builder.setMessage("请访问我们的官网下载最新版本");
                // With both outside taps and cancelling turned off, the forced-upgrade dialog can
                // only be left through its website action.
                builder.setCanceledOnTouchOutside(false);
                builder.setCancelable(false);
                builder.addAction(0, R.string.app_resource_dialoge_ok, 0, new DialogOpenWebsiteAction(listener));
                builder.create(2131951870).show();
                return;
            }
            ToastUtil.makeToast(listener.owner.getContext(), "下载失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            //下载失败
            UpgradeDialogFragment.getDownloadButton(listener.owner).setEnabled(true);
            UpgradeDialogFragment.getDownloadButton(listener.owner).setText(R.string.app_upgrade_ok);
        }
    }
}
