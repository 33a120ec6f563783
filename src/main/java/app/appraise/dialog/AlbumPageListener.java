/*
 * Keeps the index label at the one-based page over the total, e.g. index 2 of 5 shows "3/5".
 */
package app.appraise.dialog;

import androidx.viewpager.widget.ViewPager;

import app.text.StringHelpers;

public class AlbumPageListener implements ViewPager.OnPageChangeListener {
    public final AlbumBrowseFragment fragment;

    public AlbumPageListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The count is read on each selection, so albums appended later raise the total.
        int count = fragment.viewPager.getAdapter().getCount();
        fragment.indexView.setText(StringHelpers.newBuilderFrom("").append(position + 1).append('/').append(count).toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
