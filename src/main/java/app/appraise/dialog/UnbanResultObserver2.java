/*
 * Handles the unban-chat response: it always dismisses the loading indicator first, then reports
 * success or failure to the holder's callback when one is set.
 */
package app.appraise.dialog;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.social.request.SocialAccountBean;

public class UnbanResultObserver2 implements Observer {
    public UnbanResultObserver2(UnbanConfirmListener holder) {
        this.holder = holder;
    }

    public final UnbanConfirmListener holder;

    @Override
    public void onChanged(Object result) {
        ApiResponse response = (ApiResponse) result;
        holder.presenter.dismissLoading();
        // Only code 200 counts as success. The remaining unlock count then drops by one (3 becomes
        // 2), and the data goes on as a SocialAccountBean with payStatus 1.
        if (response.getCode() == 200) {
            int num = holder.presenter.userDetail.getRemainUnbanNum();
            holder.presenter.userDetail.setRemainUnbanNum(num - 1);
            if (holder.callback != null) {
                holder.callback.onAccountResult(1, (SocialAccountBean) response.data);
            }
        } else {
            if (holder.callback != null) {
                holder.callback.onAccountError(response.getMessage());
            }
        }
    }
}
