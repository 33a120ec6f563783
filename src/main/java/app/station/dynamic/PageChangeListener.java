package app.station.dynamic;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the tab strip on the page the pager shows.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProgramFeedFragment fragment;

    public PageChangeListener(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        ProgramFeedFragment.getTabLayout(fragment).getTabAt(position).select();
    }
}
