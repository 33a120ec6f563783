/*
 * Decides what follows the choice of an album upload option in the confirm dialog. The choice
 * depends on the option type and the user's face authentication value.
 */
package app.me.callback;

import app.model.User;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.PromptDialog;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyAlbumActivity;

public class MyAlbumAuthListener implements ConfirmActionDialog.AlbumAuthListener {

    public final MyAlbumActivity activity;
    public final User userInfo;

    public MyAlbumAuthListener(MyAlbumActivity activity, User userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onOptionSelected(int type) {
        // Type 2 with face auth 0 offers a retry dialog, and type 2 with face auth 2 shows a
        // refreshable certifying prompt. Every other case opens the picker: type 2 with face auth
        // 1 calls openMediaPicker(false), and type 1 calls openMediaPicker(true).
        if (type == 2 && userInfo.getFaceAuth() == 0) {
            ActionDialog dialog = new ActionDialog(activity);
            dialog.listener = new RealIdentityRetryCallback(this);
            dialog.show();
        } else if (type == 2 && userInfo.getFaceAuth() == 2) {
            PromptDialog promptDialog = new PromptDialog(activity);
            promptDialog.setTitle(R.string.prompt);
            promptDialog.setMessage(R.string.goddess_certifying);
            promptDialog.setConfirmText(R.string.refresh);
            promptDialog.listener = new WithdrawRefreshListener(this);
            promptDialog.show();
        } else {
            boolean isImage = type == 1;
            activity.openMediaPicker(isImage);
        }
    }
}
