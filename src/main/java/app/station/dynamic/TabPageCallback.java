/*
 * Selects the tab that matches the ViewPager2 page being selected, keeping the tab strip in step
 * with swipes. The position must have a tab, because getTabAt returns null otherwise.
 */
package app.station.dynamic;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.milavia.coverface.widget.StressTabLayout;

public class TabPageCallback extends ViewPager2.OnPageChangeCallback {

    public final MediaTabFragment fragment;

    public TabPageCallback(MediaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        StressTabLayout tabLayout = MediaTabFragment.getTabLayout(this.fragment);
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.select();
    }
}
