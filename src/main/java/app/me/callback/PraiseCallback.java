/*
 * Applies a successful praise locally instead of reloading the list. The entry at the stored
 * position is marked as praised by the current user, its count goes up by one, and only that row
 * is redrawn. Error codes lead to re-login or a toast with the server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.ProgrammeComment;
import app.net.adapter.ApiResponse;

//radio praise request response handler
public class PraiseCallback implements Observer<ApiResponse> {

    public final MyProgramFragment presenter;
    public final int position;

    public PraiseCallback(MyProgramFragment presenter, int position) {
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
                ProgrammeComment comment = (ProgrammeComment) MyProgramFragment.getAdapter(presenter).getItem(position);
                // ownPraiseCount is set, not added to: it becomes 1 whatever it held, while
                // praiseCount rises by one, for example from 4 to 5.
                comment.ownPraiseCount = 1;
                comment.praiseCount++;//increase praise count
                MyProgramFragment.getAdapter(presenter).notifyItemChanged(position);
                presenter.getActivity();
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
