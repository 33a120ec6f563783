/*
 * Paid unlock for a user whose free unlocks are used up. After dropping rapid repeat taps, it
 * reads the unlock pricing of the user given at construction. With no pricing it shows an error
 * toast and stops; otherwise it opens the VIP unlock dialog with that pricing and the profile's
 * unlock callback.
 */
package app.appraise.dialog;

import android.view.View;

import app.social.request.UserDetailBean;
import app.chat.util.ToastUtils;
import app.model.PricingVosInfo;
import app.widget.ToastUtil;

public class UnbanPayClick implements View.OnClickListener {
    public final UserDetailFragment profile;
    public final UserDetailBean user;

    public UnbanPayClick(UserDetailFragment profile, UserDetailBean user) {
        this.profile = profile;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if(ToastUtils.isFastClick()){
            return;
        }
        // Reads the user passed to the constructor, not profile.userDetail.
        PricingVosInfo pi = user.getUnbanChatPricing();
        if(pi == null) {
            ToastUtil.makeToast(profile.getContext(), "免费解锁次数已经用完了!", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
           return;
        }
        profile.showVipUnbanDialog(user.getId(), "你今日免费解锁次数已经用完了,需付费查看", pi, profile.unbanChatWechatCallback);
    }
}
