/*
 * Material TabLayout listener that moves DynamicHomeFragment's pager to the selected tab's
 * position. Unselect and reselect do nothing, so tapping the current tab again has no effect.
 */
package app.station.dynamic;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final DynamicHomeFragment fragment;

    public TabSelectListener(DynamicHomeFragment dynamicHomeFragment) {
        this.fragment = dynamicHomeFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DynamicHomeFragment.getViewPager(this.fragment).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
