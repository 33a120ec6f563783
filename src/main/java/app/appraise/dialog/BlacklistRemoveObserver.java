/*
 * Handles the reply to a request that takes the viewed user off the blacklist; it follows the same
 * steps as BlacklistAddObserver but clears the flag.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class BlacklistRemoveObserver implements Observer<ApiResponse> {
    public final UserDetailFragment fragment;

    public BlacklistRemoveObserver(UserDetailFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(ApiResponse apiResponse) {
        // Loading is hidden first, whatever the outcome.
        this.fragment.dismissLoading();
        // On a 200 code the local detail is marked as not blacklisted; otherwise the flag is
        // untouched, and an error toast shows the server message, or a fixed text when the message
        // is null or empty.
        if (apiResponse.getCode() == 200) {
            this.fragment.userDetail.setBlacklist(false);
            ToastUtil.makeToast(this.fragment.getContext(), "已移除黑名单", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else if (TextUtils.isEmpty(apiResponse.message)) {
            ToastUtil.makeToast(this.fragment.getContext(), "发生错误，移除失败失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        } else {
            ToastUtil.makeToast(this.fragment.getContext(), apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }
}
