package app.download;

import app.R;
import app.login.ui.DialogOpenWebsiteAction;
import app.login.ui.DownloadProgressListener;
import app.login.ui.UpgradeDialogFragment;
import app.ui.toast.ToastUtil;

import c.p.a.g.a.p;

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
            listener.progress ++;
            if (listener.progress < 3) {
                listener.owner.startDownload(UpgradeDialogFragment.getUpgradeInfo(listener.owner));
                return;
            }
            //下载失败，且是强制更新
            if (UpgradeDialogFragment.getUpgradeInfo(listener.owner).isForceUpgrade()) {
                p.a_2 builder = new p.a_2(listener.owner.getContext());
                builder.a("下载失败");
                builder.s = "请访问我们的官网下载最新版本";
                builder.e = false;
                builder.d = false;
                builder.a(0, R.string.app_resource_dialoge_ok, 0, new DialogOpenWebsiteAction(listener));
                builder.a(2131951870).show();
                return;
            }
            ToastUtil.makeToast(listener.owner.getContext(), "下载失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            //下载失败
            UpgradeDialogFragment.getDownloadButton(listener.owner).setEnabled(true);
            UpgradeDialogFragment.getDownloadButton(listener.owner).setText(R.string.app_upgrade_ok);
        }
    }
}
