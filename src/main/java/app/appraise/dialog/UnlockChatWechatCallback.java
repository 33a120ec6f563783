/*
 * Result listener for unlocking chat and the wechatId together. A failure shows the server's
 * message, or a default text when it is empty. On success, the detail record takes the returned
 * chat account and wechatId, and the id text or the hidden unlock prompt is updated.
 */
package app.appraise.dialog;

import android.text.TextUtils;
import android.view.View;

import app.social.request.SocialAccountBean;
import app.social.request.SocialAccountListener;
import app.widget.ToastUtil;

public class UnlockChatWechatCallback implements SocialAccountListener {
    public UnlockChatWechatCallback(UserDetailFragment presenter) {
        this.presenter = presenter;
    }

    public final UserDetailFragment presenter;

    @Override
    public void onAccountError(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.makeToast(presenter.getContext(), "解锁失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            ToastUtil.makeToast(presenter.getContext(), message, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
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
        // payStatus is not read here; every success ends by showing the wechatId dialog, after the
        // record has been updated.
        presenter.showWechatDialog(result.getWechatId());
    }
}
