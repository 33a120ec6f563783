/*
 * Moves MediaTabFragment's pager to the chosen tab's position; unselect and reselect are ignored.
 * With TabPageCallback this forms a two-way loop. The loop ends because selecting the current page
 * fires no page change, and selecting the current tab only reaches onTabReselected, which does
 * nothing.
 */
package app.station.dynamic;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener2 implements TabLayout.OnTabSelectedListener {

    public final MediaTabFragment fragment;

    public TabSelectListener2(MediaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        MediaTabFragment.getPager(this.fragment).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
