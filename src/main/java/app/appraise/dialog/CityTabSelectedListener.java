/*
 * Counterpart of CityPageChangeCallback for taps: selecting a tab moves the pager to that page and
 * stores the position in the adapter's primaryPosition and in the fragment. Unselect and reselect
 * events do nothing.
 */
package app.appraise.dialog;

import com.google.android.material.tabs.TabLayout;

public class CityTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final NearbyFragment owner;
    public CityTabSelectedListener(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        NearbyFragment.getViewPager(this.owner).setCurrentItem(tab.getPosition());
        int index = NearbyFragment.getAdapter(this.owner).primaryPosition = tab.getPosition();
        NearbyFragment.setPosition(this.owner, index);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * When the page callback selects the tab that is already selected, TabLayout reports a
     * reselect, which ends here without further work.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
