/*
 * Result listener for unlocking the wechatId on the detail page. A failure shows the server's
 * message, or a default text when it is empty. On success, it marks chat as unlocked, stores the
 * returned chat account and wechatId, and either shows the id text or hides the unlock prompt. It
 * opens no further screen.
 */
package app.appraise.dialog;

import android.text.TextUtils;
import android.view.View;

import app.social.request.SocialAccountBean;
import app.social.request.SocialAccountListener;
import app.widget.ToastUtil;

public class UnlockWechatCallback implements SocialAccountListener {
    public UnlockWechatCallback(UserDetailFragment presenter) {
        this.presenter = presenter;
    }

    public final UserDetailFragment presenter;

    @Override
    public void onAccountError(String message1) {
        if (TextUtils.isEmpty(message1)) {
            ToastUtil.makeToast(presenter.getContext(), "解锁失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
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
    }
}
