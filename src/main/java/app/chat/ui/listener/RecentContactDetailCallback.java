/*
 * Resolves a tapped recent contact from the profile reply. It closes the fragment's dialog and
 * reports failures, calling showReLoginDialog for code 4000302. It then opens the chat screen or
 * the profile screen, depending on the profile's customer flag.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import app.chat.im.NimMessageManager;
import app.chat.util.ToastUtils;
import app.model.UserProfile3;
import app.net.adapter.ApiResponse;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;

public class RecentContactDetailCallback implements Observer<ApiResponse<UserProfile3>> {
    public final RecentContactFragment owner;
    public final RecentContact contact;

    public RecentContactDetailCallback(RecentContactFragment owner, RecentContact contact) {
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public void onChanged(ApiResponse<UserProfile3> response) {
        if (RecentContactFragment.getDialog(owner) != null) {
            RecentContactFragment.getDialog(owner).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                owner.showReLoginDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            // A 200 reply with no profile does nothing, leaving the list as it is.
            if (response.data != null) {
                if (response.data.customer) {
                    // For a customer, this contact's unread count is cleared in the IM layer and
                    // the fragment's unread display refreshed before MessageUserActivity opens
                    // with the contact id.
                    SessionTypeEnum type = contact.getSessionType();
                    NimMessageManager.getInstance().clearUnreadCount(contact.getContactId(), type);
                    RecentContactFragment.refreshUnread(owner);
                    MessageUserActivity.start(owner.getActivity(), contact.getContactId());
                } else {
                    // Otherwise the profile screen opens with the id from the reply, not the IM
                    // contact id.
                    DetailActivity.start(owner.getActivity(), response.data.id);
                }
            }
        }
    }
}
