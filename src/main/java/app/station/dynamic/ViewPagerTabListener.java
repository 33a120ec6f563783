/*
 * Keeps the fragment's ViewPager in step with the TabLayout by switching to the page whose index
 * matches the selected tab.
 */
package app.station.dynamic;

import com.google.android.material.tabs.TabLayout;

/**
 * 顶部标签切换回调(TabLayout)
 */
public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

    public final ProgramFeedFragment fragment;

    public ViewPagerTabListener(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ProgramFeedFragment.getViewPager(fragment).setCurrentItem(tab.getPosition());
    }

    /**
     * Leaving a tab or tapping the current tab again has no effect; only a newly selected tab
     * moves the pager.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
