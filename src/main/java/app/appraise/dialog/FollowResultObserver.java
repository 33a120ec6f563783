/*
 * Applies the reply to a follow or unfollow request to the user detail fragment, where the follow
 * flag says which request was sent. On success it sets the favorite button's selected state to the
 * new relation, posts an RxBus event carrying the user id, and shows a toast. On failure it sets
 * the button to the relation that still holds, then shows the server message or a fixed error
 * text.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.RxBus;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class FollowResultObserver implements Observer<ApiResponse> {

    public final UserDetailFragment fragment;
    /**
     * True for a follow request, false for unfollow; it is fixed for each request.
     */
    public final boolean follow;

    public FollowResultObserver(UserDetailFragment fragment, boolean follow) {
        this.fragment = fragment;
        this.follow = follow;
    }

    @Override
    public void onChanged(ApiResponse response) {
        fragment.dismissLoading();
        if (response.getCode() == 200) {
            if (this.follow) {
                this.fragment.favoriteButton.setSelected(true);
                // The tag says which change happened, and the boxed user id is the payload.
                RxBus.get().post("EVENT_FAVORITE_ADD", new Long(this.fragment.userId));
                ToastUtil.makeToast(this.fragment.getContext(), "已关注", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            } else {
                this.fragment.favoriteButton.setSelected(false);
                RxBus.get().post("EVENT_FAVORITE_CANCLE", new Long(this.fragment.userId));
                ToastUtil.makeToast(this.fragment.getContext(), "已取消关注", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            }
        } else if (this.follow) {
            // A failed follow leaves the button unselected, and a failed unfollow leaves it
            // selected, because the relation has not changed.
            this.fragment.favoriteButton.setSelected(false);
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeToast(this.fragment.getContext(), response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            } else {
                ToastUtil.makeToast(this.fragment.getContext(), "关注失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        } else {
            this.fragment.favoriteButton.setSelected(true);
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeToast(this.fragment.getContext(), response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            } else {
                ToastUtil.makeToast(this.fragment.getContext(), "取消失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
