/*
 * Offers a paid private chat with the user, which also unlocks her social account. Rapid repeat
 * taps are dropped, and a missing price ends with an error toast. Otherwise showPaidUnbanDialog
 * opens with the price and the profile's callback.
 */
package app.appraise.dialog;

import android.view.View;

import app.social.request.UserDetailBean;
import app.chat.util.ToastUtils;
import app.model.PricingVosInfo;
import app.widget.ToastUtil;

public class WechatUnbanClick implements View.OnClickListener {
    public final UserDetailFragment profile;
    public final UserDetailBean user;

    public WechatUnbanClick(UserDetailFragment profile, UserDetailBean user) {
        this.profile = profile;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if(ToastUtils.isFastClick()){
            return;
        }
        PricingVosInfo pi = user.getUnbanChatPricing();
        if(pi == null) {
            ToastUtil.makeToast(profile.getContext(), "解锁失败!", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            return;
        }
        // Only the prompt depends on isShowWechat: one wording for a visible account, another for
        // a hidden one.
        if(user.isShowWechat()) {
            profile.showPaidUnbanDialog(user.getId(), "是否与她私聊，同时会解锁她的社交帐号", pi, profile.unbanChatWechatCallback);
        }else{
            profile.showPaidUnbanDialog(user.getId(), "她隐藏了社交帐号，与她私聊了解更多", pi, profile.unbanChatWechatCallback);
        }
    }
}
