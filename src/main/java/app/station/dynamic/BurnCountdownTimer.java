/*
 * Countdown for a timed image in the media browser. Each tick updates the activity's circular
 * progress view. When time runs out, it hides that view, cancels the activity's timer and swaps
 * the current page's image for its blurred version. All views are reached through the activity's
 * static accessors; the timer itself keeps only the activity and the total duration it needs for
 * progress.
 */
package app.station.dynamic;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import app.ui.widget.photo.ZoomImageView;
import app.dynamic.model.StationMediaBean;
import app.program.list.holder.MediaPagerAdapter;

import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;

public class BurnCountdownTimer extends CountDownTimer {
    /**
     * Denominator of the progress percentage, so it must be non-zero.
     */
    public final long totalDuration;
    public final StationMediaBrowserActivity activity;


    public BurnCountdownTimer(StationMediaBrowserActivity activity, long millisInFuture, long interval, long totalDuration) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.totalDuration = totalDuration;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed share in percent; for example, a total of 10000 ms with 2500 ms left gives
        // (7500*100)/10000 = 75, which the next call turns into 75*360/100 = 270 degrees.
        int progress = (int) (((this.totalDuration - millisUntilFinished) * 100) / this.totalDuration);
        int countSeconds = (int) millisUntilFinished / 1000;
        StationMediaBrowserActivity.getProgressView(this.activity).setProgress(progress * 360 / 100, countSeconds + "");
    }

    @Override
    public void onFinish() {
        StationMediaBrowserActivity.getProgressView(this.activity).setVisibility(View.GONE);
        StationMediaBrowserActivity.cancelBurnTimer(this.activity);

        // reload the current page's image from its blurred url
        if (StationMediaBrowserActivity.getPagerAdapter(this.activity) != null) {
            // The adapter's current page view and the pager's current position are both read here,
            // so the blurred image goes to the page on screen when time runs out.
            MediaPagerAdapter pagerAdapter = StationMediaBrowserActivity.getPagerAdapter(this.activity);
            int position = StationMediaBrowserActivity.getViewPager(this.activity).getCurrentItem();
            ViewGroup view = (ViewGroup) pagerAdapter.currentView;
            ZoomImageView imageView = (ZoomImageView) view.findViewById(1000);
            StationMediaBean entity = pagerAdapter.mediaList.get(position);
            // Both the image view and the media entry must be present before the overlay is hidden
            // and the blurred image is loaded; otherwise the page is left as it is.
            if (imageView != null && entity != null) {
                pagerAdapter.hideFireOverlay(view);
                pagerAdapter.loadImageInto(view, imageView, entity.getBlurImageUrl());
            }
        }

    }
}
