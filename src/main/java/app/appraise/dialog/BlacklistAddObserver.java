/*
 * Handles the reply to the blacklist request that BlacklistConfirmDialogAction sends, and reaches
 * the user detail fragment through that action.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class BlacklistAddObserver implements Observer<ApiResponse> {

    public final BlacklistConfirmDialogAction action;

    public BlacklistAddObserver(BlacklistConfirmDialogAction action) {
        this.action = action;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // Loading is hidden before the code is checked, so it goes away on success and failure
        // alike.
        this.action.fragment.dismissLoading();
        if (response.getCode() == 200) {
            // Only a 200 code marks the local user detail as blacklisted; on failure the flag is
            // left as it was, and an error toast shows the server message, or a fixed text when
            // the message is null or empty.
            this.action.fragment.userDetail.setBlacklist(true);
            ToastUtil.makeToast(this.action.fragment.getContext(), "拉黑完成", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else {
            if (TextUtils.isEmpty(response.message)) {
                ToastUtil.makeToast(this.action.fragment.getContext(), "发生错误，拉黑失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            } else {
                ToastUtil.makeToast(this.action.fragment.getContext(), response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
