/*
 * ViewPager2 callback that keeps DynamicHomeFragment's tab strip in step with swipes by selecting
 * the tab at the newly selected page position.
 */
package app.station.dynamic;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DynamicHomeFragment fragment;

    public PageChangeCallback(DynamicHomeFragment dynamicHomeFragment) {
        this.fragment = dynamicHomeFragment;
    }

    @Override
    public void onPageSelected(int position) {
        DynamicHomeFragment.getTabLayout(this.fragment).getTabAt(position).select();
    }
}
