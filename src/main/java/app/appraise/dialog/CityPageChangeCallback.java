package app.appraise.dialog;

import androidx.viewpager2.widget.ViewPager2;

public class CityPageChangeCallback extends ViewPager2.e_2 {
    final NearbyFragment owner;
    public CityPageChangeCallback(NearbyFragment owner) {
        this.owner = owner;
    }
    /**
     * Swipe counterpart of CityTabSelectedListener. The adapter's primaryPosition and the stored
     * position take the new page index.
     */
    @Override
    public void b(int position) {
        String pageLog = "registerOnPageChangeCallback onPageSelected!! position:" + position;
        NearbyFragment.getGenderTabs(this.owner).b(position).a();
        int index = NearbyFragment.getAdapter(this.owner).primaryPosition = position;
        NearbyFragment.setPosition(this.owner, index);
    }
}
