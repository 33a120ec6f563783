package app.station.dynamic;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager in step with the tabs by moving it to the selected tab's index. The other two
 * callbacks do nothing.
 */
public class TabSelectListener implements TabLayout.c_2 {

    public final DynamicHomeFragment fragment;

    public TabSelectListener(DynamicHomeFragment dynamicHomeFragment) {
        this.fragment = dynamicHomeFragment;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
        DynamicHomeFragment.getViewPager(this.fragment).setCurrentItem(tab.d);
    }

    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
