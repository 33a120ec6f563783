/*
 * Result listener for unlocking chat from the user detail page. A failure shows the server's
 * message, or a default text when it is empty. On success, the detail record is marked unlocked
 * and given the returned chat account and wechatId. The wechatId text is then shown or the unlock
 * prompt hidden, depending on isShowWechat, and a chat screen opens for the new account.
 */
package app.appraise.dialog;

import android.text.TextUtils;
import android.view.View;

import app.social.request.SocialAccountBean;
import app.social.request.SocialAccountListener;
import app.widget.ToastUtil;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class UnlockChatCallback implements SocialAccountListener {
    public UnlockChatCallback(UserDetailFragment presenter) {
        this.presenter = presenter;
    }

    public final UserDetailFragment presenter;

    @Override
    public void onAccountError(String message1) {
        if (TextUtils.isEmpty(message1)) {
            ToastUtil.makeToast(presenter.getContext(), "解锁聊天失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            ToastUtil.makeToast(presenter.getContext(), message1, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

    @Override
    public void onAccountResult(int payStatus, SocialAccountBean result) {
        presenter.userDetail.setUnbanChat(true);
        presenter.userDetail.setNimAccid(result.getNimAccid());
        presenter.userDetail.setWechatId(result.getWechatId());
        if (presenter.userDetail.isShowWechat()) {
            UserDetailFragment.showWechatText(presenter, result.getWechatId());
        } else {
            presenter.unbanChatText.setVisibility(View.GONE);
        }
        // payStatus picks the tip shown on opening: 1 and 2 each add their own fixed notice, and
        // any other value opens the chat without a tip.
        if (payStatus == 1) {
            // The account read here was just set from result above, so the chat opens with the
            // returned account.
            MessageUserActivity.startWithTip(presenter.getActivity(), presenter.userDetail.getNimAccid(), "他使用会员特权解锁了与你私聊的权限");
        } else if (payStatus == 2) {
            MessageUserActivity.startWithTip(presenter.getActivity(), presenter.userDetail.getNimAccid(), "他付费解锁了与你私聊的权限");
        } else {
            MessageUserActivity.start(presenter.getActivity(), presenter.userDetail.getNimAccid());
        }
    }
}
