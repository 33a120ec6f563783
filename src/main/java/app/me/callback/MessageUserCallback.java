package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.NimAccount2;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

//obtaining user nim info response handler
public class MessageUserCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;

    public MessageUserCallback(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // The upload dialog is reused as the progress indicator for this request.
        Dialog dialog = presenter.uploadDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                NimAccount2 account = (NimAccount2) response.data;
                // A success with null data does nothing: there is no toast and no navigation.
                if (account != null) {//jump to message to user page
                    MessageUserActivity.start(presenter.getActivity(), account.nimAccid);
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
