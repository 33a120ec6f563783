/*
 * Asks NimMessageManager for recent contacts, passing a RecentContactsCallback that later uses
 * this runnable's fragment to refill the list.
 */
package app.chat.ui.listener;

import app.chat.im.NimMessageManager;

public class RecentContactsRefreshRunnable implements Runnable {
    public final RecentContactFragment owner;

    public RecentContactsRefreshRunnable(RecentContactFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NimMessageManager.getInstance().queryRecentContacts(new RecentContactsCallback(this));
    }
}
