/*
 * Starts a chat with the profile's user through MessageUserActivity, using the account id from
 * userDetail; rapid repeat taps are dropped by ToastUtils.isFastClick.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import app.chat.util.ToastUtils;

public class OpenChatClick implements View.OnClickListener {
    public final UserDetailFragment profile;

    public OpenChatClick(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if(ToastUtils.isFastClick()){
            return;
        }
        MessageUserActivity.start(profile.getActivity(), profile.userDetail.getNimAccid());
    }
}
