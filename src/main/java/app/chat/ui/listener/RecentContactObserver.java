/*
 * Forwards each batch of changed recent contacts from the NIM SDK to the fragment's
 * updateContacts, passing true as the third argument.
 */
package app.chat.ui.listener;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.chat.util.Logger;

public class RecentContactObserver implements Observer<List<RecentContact>> {
    public final RecentContactFragment fragment;

    public RecentContactObserver(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(List<RecentContact> recentContacts) {
        Logger.logError("FragmentMsgContent", "onEvent()......recentContactObserver");

        // A null batch is dropped here, so updateContacts is never called with null.
        if (recentContacts == null) {
            return;
        }
        RecentContactFragment.updateContacts(fragment, recentContacts, true);
    }
}
