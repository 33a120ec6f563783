/*
 * Updates PhotoPreviewFragment's indicator to the one-based page over the page count, e.g. the
 * first of three shows "1/3", reaching both views through the fragment's static accessors.
 */
package app.appraise.dialog;

import androidx.viewpager.widget.ViewPager;

import app.text.StringHelpers;

public class ImageBrowsePageListener implements ViewPager.OnPageChangeListener {
    public final PhotoPreviewFragment fragment;

    public ImageBrowsePageListener(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The count is read on each selection rather than cached.
        int count = PhotoPreviewFragment.getViewPager(fragment).getAdapter().getCount();
        PhotoPreviewFragment.getIndicatorText(fragment).setText(StringHelpers.newBuilderFrom("").append(position + 1).append('/').append(count).toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
