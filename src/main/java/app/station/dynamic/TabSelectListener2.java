package app.station.dynamic;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager in step with the tab layout; b and c do nothing.
 */
public class TabSelectListener2 implements TabLayout.c_2 {

    public final MediaTabFragment fragment;

    public TabSelectListener2(MediaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void a(TabLayout.f_2 tab) {
        MediaTabFragment.getPager(this.fragment).setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
