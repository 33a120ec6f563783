/*
 * Dialog action that dismisses the dialog and then opens the system details page for this app,
 * identified by the owner's package name. Any exception from starting the activity is caught and
 * printed, so the tap does not crash the fragment.
 */
package app.appraise.dialog;

import android.content.Intent;
import android.net.Uri;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class AppSettingsDialogAction implements QMUIDialogAction.ActionListener {
    final NearbyFragment owner;
    public AppSettingsDialogAction(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.owner.getContext().getPackageName(), null));
        try {
            this.owner.getContext().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
