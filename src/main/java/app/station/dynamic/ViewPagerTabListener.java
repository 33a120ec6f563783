package app.station.dynamic;

import com.google.android.material.tabs.TabLayout;

/**
 * 顶部标签切换回调(TabLayout)
 */
public class ViewPagerTabListener implements TabLayout.c_2 {

    public final ProgramFeedFragment fragment;

    public ViewPagerTabListener(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only selection acts: the pager follows the chosen tab. The other two callbacks are left
     * empty.
     */
    @Override
    public void a(TabLayout.f_2 tab) {
        ProgramFeedFragment.getViewPager(fragment).setCurrentItem(tab.d);
    }

    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
