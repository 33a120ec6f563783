/*
 * Removes the row at the click holder's captured position from the recent-contacts adapter: the
 * data changes first, then the list is notified so it animates the removal.
 */
package app.chat.ui.listener;

public class RecentContactRemoveRunnable implements Runnable {
    public final RecentContactClickHolder owner;

    public RecentContactRemoveRunnable(RecentContactClickHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecentContactFragment.getAdapter(owner.owner).removeItem(owner.position);
        RecentContactFragment.getAdapter(owner.owner).notifyItemRemoved(owner.position);
    }
}
