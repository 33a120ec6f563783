/*
 * Asks whether to spend one free unlock on the profile's user. It builds a prompt holding the
 * remaining free count from userDetail, then passes it to showUnbanDialog with the user id and the
 * profile's unlock callback.
 */
package app.appraise.dialog;

import android.view.View;

import app.chat.util.ToastUtils;

public class UnbanConfirmClick implements View.OnClickListener {
    public final UserDetailFragment profile;

    public UnbanConfirmClick(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if(ToastUtils.isFastClick()){
            return;
        }
        String msg = "是否使用一次机会解锁她的社交账号，"+String.format("(你今天还有%d次免费机会)", profile.userDetail.getRemainUnbanNum());
        profile.showUnbanDialog(profile.userDetail.getId(), msg, profile.unbanChatWechatCallback);
    }
}
