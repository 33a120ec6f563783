package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.User;
import app.net.adapter.ApiResponse;

//user detail info request response handler
public class ProfileInfoCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;

    public ProfileInfoCallback(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ApiResponse response) {
        switch (response.code) {
            case 200://success
                // The data is cast to User without a null check; showUserInfo receives whatever the
                // server returned.
                presenter.showUserInfo((User) response.data);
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
