package app.appraise.dialog;

import com.google.android.material.tabs.TabLayout;

public class CityTabSelectedListener implements TabLayout.c_2 {
    final NearbyFragment owner;
    public CityTabSelectedListener(NearbyFragment owner) {
        this.owner = owner;
    }

    /**
     * The pager page, the adapter's primaryPosition and the stored position all take the same
     * value from the selected tab.
     */
    @Override
    public void a(TabLayout.f_2 tab) {
        NearbyFragment.getViewPager(this.owner).setCurrentItem(tab.d);
        int index = NearbyFragment.getAdapter(this.owner).primaryPosition = tab.d;
        NearbyFragment.setPosition(this.owner, index);
    }

    /**
     * Unselect and reselect need no action.
     */
    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
