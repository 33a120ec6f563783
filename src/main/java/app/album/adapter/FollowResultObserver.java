/*
 * Handles the server's reply to a follow or unfollow request made from a row's check box. On
 * success it shows a toast matching the requested state. On failure it puts the box back to its
 * earlier state and shows the server message, or a fallback text when there is none. It reattaches
 * the listener that FollowListener removed before sending.
 */
package app.album.adapter;

import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class FollowResultObserver implements Observer<ApiResponse> {

    public final UserViewHolder.FollowListener listener;
    public final boolean followed;
    public final CompoundButton button;

    public FollowResultObserver(UserViewHolder.FollowListener listener, boolean followed, CompoundButton button) {
        this.listener = listener;
        this.followed = followed;
        this.button = button;
    }

    @Override
    public void onChanged(ApiResponse apiResponse) {
        // Only code 200 counts as success; any other code takes the failure path.
        if (apiResponse.getCode() == 200) {
            if (followed) {
                ToastUtil.makeToast(listener.fragment.getContext(), "已关注", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            }else {
                ToastUtil.makeToast(listener.fragment.getContext(), "已取消关注", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            }
        } else {
            if (followed) {
                // followed is the state that was requested, so on failure the box is set to the
                // opposite. The listener is still detached here, so this setChecked does not send
                // another request.
                button.setChecked(false);
                if (apiResponse.getMessage() != null) {
                    ToastUtil.makeToast(listener.fragment.getContext(), apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }else {
                    ToastUtil.makeToast(listener.fragment.getContext(), "关注失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }
            }else {
                button.setChecked(true);
                if (apiResponse.getMessage() != null) {
                    ToastUtil.makeToast(listener.fragment.getContext(), apiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }else {
                    ToastUtil.makeToast(listener.fragment.getContext(), "取消失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                }
            }
        }
        // Runs on both paths, so the box responds to taps again only once a reply has arrived.
        button.setOnCheckedChangeListener(listener);
    }
}
