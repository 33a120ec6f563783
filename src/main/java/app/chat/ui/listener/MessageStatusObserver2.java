/*
 * Listens for message status events from the NIM SDK. It locates the recent-contact row whose
 * message UUID matches, copies the new status onto it, and redraws only that row.
 */
package app.chat.ui.listener;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.util.Logger;

public class MessageStatusObserver2 implements Observer<IMMessage> {

    public final RecentContactFragment fragment;

    public MessageStatusObserver2(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(IMMessage im) {
        Logger.logError("FragmentMsgContent", "onEvent()......messageStatusObserver");

        int index = RecentContactFragment.indexOfRecentMessage(fragment, im.getUuid());
        // The bounds check ignores events with no matching row, where the index is negative, and
        // indexes past the adapter's current item count, so those events change nothing.
        if (index >= 0 && index < RecentContactFragment.getAdapter(fragment).getItemCount()) {
            ((RecentContact) RecentContactFragment.getAdapter(fragment).getItem(index)).setMsgStatus(im.getStatus());
            RecentContactFragment.getAdapter(fragment).notifyItemChanged(index);
        }
    }
}
