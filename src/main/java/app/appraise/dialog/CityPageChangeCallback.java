/*
 * Keeps the gender tabs and the page adapter in step with the page the user swipes to. On each
 * selection the tab at that position is selected, and the position is stored in the adapter's
 * primaryPosition and then in the fragment.
 */
package app.appraise.dialog;

import androidx.viewpager2.widget.ViewPager2;

public class CityPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final NearbyFragment owner;
    public CityPageChangeCallback(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onPageSelected(int position) {
        String pageLog = "registerOnPageChangeCallback onPageSelected!! position:" + position;
        NearbyFragment.getGenderTabs(this.owner).getTabAt(position).select();
        // The assignment's value is the position itself, so index always equals position.
        int index = NearbyFragment.getAdapter(this.owner).primaryPosition = position;
        NearbyFragment.setPosition(this.owner, index);
    }
}
