/*
 * Observes one API response for a member action of the owning fragment, closing its loading dialog
 * first and then branching on the response code and the mode set at construction. On success,
 * modes 1 and 2 pass the returned share card to the owner's shareCard with 2 and 0 respectively,
 * and mode 3 copies the card's link to the clipboard. Code 4000302 asks the user to log in again,
 * and any other code shows the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;
import android.content.ClipboardManager;
import android.content.Context;

import app.model.ShareCardInfo;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import com.milavia.coverface.R;

public class MemberActionHandler implements Observer {

    public final MeFragment owner;

    public final int mode;

    public MemberActionHandler(MeFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }


    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }

        switch (response.code) {
            case 200:
                if (mode == 1) {
                    owner.getActivity();
                    owner.shareCard((ShareCardInfo) response.getData(),
                            2);
                } else if (mode == 2) {
                    owner.getActivity();
                    owner.shareCard((ShareCardInfo) response.getData(),
                            0);
                } else if (mode == 3) {
                    owner.getActivity();
                    // Mode 3 stops quietly when no card came back, before the clipboard is
                    // touched.
                    if (response.getData() == null) {
                        return;
                    }

                    ClipboardManager cmb = (ClipboardManager) owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(((ShareCardInfo) response.getData()).linkUrl);
                    ToastUtils.showToast(owner.getString(R.string.copy_success));
                }
                break;
            case 4000302:
                owner.showReLoginDialog();
                break;
            default:
                ToastUtils.showToast(response.message);
                break;
        }
    }
}
