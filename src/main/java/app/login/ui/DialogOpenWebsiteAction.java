/*
 * Dialog button handler that closes the dialog and then opens a fixed http address with
 * ACTION_VIEW. The activity is started from the upgrade dialog fragment, reached through the
 * progress listener.
 */
package app.login.ui;

import android.content.Intent;
import android.net.Uri;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogOpenWebsiteAction implements QMUIDialogAction.ActionListener {
    public final DownloadProgressListener owner;

    public DialogOpenWebsiteAction(DownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("http://www.app.example");
        intent.setData(uri);
        owner.owner.startActivity(intent);
    }

}
