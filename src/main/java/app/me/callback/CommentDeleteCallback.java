/*
 * Handles the reply to deleting one of the user's program entries in MyProgramFragment. On 200 the
 * entry at the stored position is removed from the adapter, and the list is told about that single
 * removal so the other rows keep their state. Other codes either open re-login or show the server
 * message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

//deleting radio comment response handler
public class CommentDeleteCallback implements Observer<ApiResponse> {

    public final MyProgramFragment presenter;
    /**
     * Adapter position captured when the delete was requested; it must still point at the same row
     * when the reply arrives.
     */
    public final int position;

    public CommentDeleteCallback(MyProgramFragment presenter, int position) {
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
                MyProgramFragment.getAdapter(presenter).removeItem(position);
                MyProgramFragment.getAdapter(presenter).notifyItemRemoved(position);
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
