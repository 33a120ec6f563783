/*
 * Keeps the media browser's page indicator in step with the ViewPager by rewriting it each time a
 * page is selected; the scroll callbacks are left empty.
 */
package app.station.dynamic;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.text.StringHelpers;

import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;

public class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StationMediaBrowserActivity activity;

    public MediaPageChangeListener(StationMediaBrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The count is read from the adapter on every selection, so the indicator follows changes
        // in page count.
        int count = StationMediaBrowserActivity.getViewPager(this.activity).getAdapter().getCount();
        TextView mTvNumber = StationMediaBrowserActivity.getPageIndicator(this.activity);
        StringBuilder builder = StringHelpers.newBuilder("");
        // Position is zero-based, so the text is one-based over the count; for example, selecting
        // position 2 of 5 pages shows "3/5".
        String text = builder.append(position + 1).append('/').append(count).toString();
        mTvNumber.setText((CharSequence) text);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
