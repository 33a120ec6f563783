/*
 * Deferred body of MessageTabFragment.selectPage: it moves the pager to the requested page, then
 * passes the mode to the fragment's dispatch for the notification page.
 */
package app.chat.ui.listener;

import androidx.fragment.app.Fragment;

public class PageSelectRunnable implements Runnable {
    public final MessageTabFragment owner;
    public final int page;
    public final int mode;

    public PageSelectRunnable(MessageTabFragment owner, int page, int mode) {
        this.owner = owner;
        this.page = page;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The pager is null until onActivityCreated assigns it, so the runnable may find none.
        if (MessageTabFragment.getViewPager(owner) != null) {
            MessageTabFragment.getViewPager(owner).setCurrentItem(page);
        }
        // fragments is null after onDestroyView. Index 1 holds the NotificationFragment added in
        // onActivityCreated.
        if (MessageTabFragment.getFragments(owner) != null && MessageTabFragment.getFragments(owner).size() > 1) {
            Fragment fragment = (Fragment) MessageTabFragment.getFragments(owner).get(1);
            // The instanceof check skips dispatch if index 1 holds some other page type.
            if (fragment instanceof NotificationFragment) {
                NotificationFragment messageFragment = (NotificationFragment) fragment;
                MessageTabFragment.dispatchAction(owner, messageFragment, mode);
            }
        }
    }
}
