/*
 * On a successful reply, flips the remarked flag of the program entry at the stored position and
 * redraws only that row. The flag is inverted locally rather than read from the reply, so two
 * successful replies for the same row bring it back to where it started. The loading dialog is
 * dismissed first, and error codes open re-login or show the server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.model.ProgrammeComment;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

//toggles the remarked flag of a program item
public class PraiseToggleCallback implements Observer<ApiResponse> {

    public final MyProgramFragment presenter;
    public final int position;

    public PraiseToggleCallback(MyProgramFragment presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = MyProgramFragment.getLoadingDialog(presenter);
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // The adapter is read when the reply arrives, so the position must still match the
                // row the request was made for.
                ProgrammeComment comment = (ProgrammeComment) MyProgramFragment.getAdapter(presenter).getItem(position);
                comment.remarked = !comment.remarked;
                MyProgramFragment.getAdapter(presenter).notifyItemChanged(position);

                if (comment.remarked) {
                    presenter.getActivity();
                } else {
                    presenter.getActivity();
                }
                break;
            case 4000302://session expired
                presenter.showReLoginDialog();
                break;
            default://other error
                ToastUtils.showText(response.message);
                break;
        }
    }
}
