package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.TextContent;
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
        Dialog dialog = presenter.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // The service account's IM id comes back as content.
                TextContent account = (TextContent) response.data;
                // A success with null data does nothing: there is no toast and no navigation.
                if (account != null) {//jump to message to user page
                    MessageUserActivity.start(presenter.getActivity(), account.content);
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
