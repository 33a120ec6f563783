/*
 * Routes an option chosen in an album dialog. Option 2 is gated on the user's face-auth state: a
 * value of 0 shows an identity-verification prompt, and a value of 2 shows a failure prompt that
 * offers a new check. Every other case opens the owner's album picker.
 */
package app.me.callback;

import app.model.User;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.PromptDialog;
import com.milavia.coverface.R;

public class FaceAuthGate implements ConfirmActionDialog.AlbumAuthListener {

    public final MeFragment owner;

    public final User userInfo;

    public FaceAuthGate(MeFragment owner, User userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void onOptionSelected(int selectPosition) {
        // Only option 2 is gated; with face-auth values other than 0 and 2, it falls through to
        // the picker like any other option.
        if (selectPosition == 2) {
            if (userInfo.getFaceAuth() == 0) {
                /* 未实名 */
                ActionDialog actionDialog = new ActionDialog(owner.getActivity());
                actionDialog.listener = new IdentityVerifyListener(this);
                actionDialog.show();
                return;
            }

            if (userInfo.getFaceAuth() == 2) {
                /* 人脸验证失败*/
                PromptDialog promptDialog = new PromptDialog(owner.getActivity());
                promptDialog.setTitle(R.string.real_auth_failed);
                promptDialog.setMessage(R.string.real_auth_failed_msg);
                promptDialog.setConfirmText(R.string.get_real_auth);
                promptDialog.listener = new FaceAuthDialogListener(this);
                promptDialog.show();
                return;
            }
        }
        // The second flag is true only for option 1, so option 2 after passing the gate, or any
        // other option, passes false.
        owner.openAlbumPicker(false, selectPosition == 1);
    }
}
