/*
 * Carries the recent-contacts fragment, the row position and the RecentContact for a
 * RecentContactMenuDialog; RecentContactRemoveRunnable reads the fragment and position from it to
 * remove that row.
 */
package app.chat.ui.listener;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.ui.dialog.RecentContactMenuDialog;

public class RecentContactClickHolder implements RecentContactMenuDialog.RecentContactListener {
    public final RecentContactFragment owner;
    public final int position;
    public final RecentContact contact;

    public RecentContactClickHolder(RecentContactFragment owner, int position, RecentContact contact) {
        this.owner = owner;
        this.position = position;
        this.contact = contact;
    }

}
